package h8

/** `Kodein.Module { ... }` under the code's names. */
object Kodein {
    @Suppress("FunctionName")
    fun Module(allowSilentOverride: Boolean = false, init: k_2.b_2.() -> Unit) = k_2.g_2(allowSilentOverride, init)
}
