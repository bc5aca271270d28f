package di

import com.github.salomonbrys.kodein.CurriedKodeinFactory
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.TT
import com.github.salomonbrys.kodein.TypeToken
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.generic
import h8.k_2
import h8.l_2

/** Kodein modules under this package's names. */
object Injector {

    /** A Kodein module (h8.k_2.g_2). */
    class Module(allowSilentOverride: Boolean = false, init: k_2.b_2.() -> Unit) : k_2.g_2(allowSilentOverride, init)
}

/** This Kodein with the factory argument [arg]. */
@Suppress("UNCHECKED_CAST")
inline fun <reified A : Any> Kodein.withArgument(arg: A?): CurriedKodeinFactory<A> = With(generic<A>(), arg as A)

/** The instance of T bound under [tag], built with the factory argument. */
inline fun <reified T : Any> CurriedKodeinFactory<*>.getInstance(tag: Any? = null): T = Instance(generic<T>(), tag)

/** What holds the application's Kodein (the application). */
interface KodeinHolder : l_2

/** Type tokens from Java. */
object TypeTokens {
    @JvmStatic
    fun <T> typeOf(type: Class<T>): TypeToken<T> = TT(type)
}

