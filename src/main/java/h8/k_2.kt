package h8

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.TypeToken
import com.github.salomonbrys.kodein.bindings.Binding
import com.github.salomonbrys.kodein.bindings.InstanceBinding
import com.github.salomonbrys.kodein.generic

/**
 * Kodein, with its lookup under the name the code uses: `a(token, tag)` = Instance.
 * Nested: [g_2] = Kodein.Module, [b_2] = Kodein.Builder.
 */
interface k_2 : Kodein {

    override val kodein: k_2 get() = this

    /** Instance of the type of [type] bound under [tag]. */
    fun <T : Any> a(type: TypeToken<T>, tag: Any?): T = Instance(type, tag)

    /** The same as [a]. */
    fun <T : Any> instance(type: TypeToken<T>, tag: Any?): T = Instance(type, tag)

    /**
     * Kodein.Module: [init] configures a [b_2]. [module] is the real module, imported by
     * Kodein.Builder.import.
     */
    open class g_2(val allowSilentOverride: Boolean = false, val init: b_2.() -> Unit) {
        val module: Kodein.Module by lazy { Kodein.Module(allowSilentOverride) { b_2(this).init() } }
    }

    /**
     * Kodein.Builder: `a(token, tag, overrides)` = bind, `d(tag, overrides)` / `e(tag)` = constant,
     * `k(module)` = import.
     */
    class b_2(val builder: Kodein.Builder) {

        fun <T : Any> a(type: TypeToken<T>, tag: Any?, overrides: Boolean?): c_2<T> = c_2(builder.Bind(type, tag, overrides))

        inline fun <reified T : Any> bind(tag: Any? = null, overrides: Boolean? = null): c_2<T> = a(generic<T>(), tag, overrides)

        fun <T : Any> bind(type: TypeToken<T>, tag: Any?, overrides: Boolean?): c_2<T> = a(type, tag, overrides)

        inline fun <reified T : Any> instance(instance: T): InstanceBinding<T> = InstanceBinding(generic<T>(), instance)

        inline fun <reified T : Any> toInstance(instance: T): InstanceBinding<T> = InstanceBinding(generic<T>(), instance)

        fun d(tag: Any, overrides: Boolean?): e_2 = e_2(builder.constant(tag, overrides))

        fun e(tag: Any): e_2 = d(tag, null)

        fun k(module: g_2, allowOverride: Boolean = false) = builder.import(module.module, allowOverride)

        fun k(module: Kodein.Module, allowOverride: Boolean = false) = builder.import(module, allowOverride)

        /** Kodein.Builder.TypeBinder: `.a(binding)` = with. */
        class c_2<T : Any>(private val binder: Kodein.Builder.TypeBinder<T>) {
            fun a(binding: Binding<*, out T>) = binder.with(binding)
            infix fun with(binding: Binding<*, out T>) = binder.with(binding)
        }

        /** Kodein.Builder.ConstantBinder: `.a(token, value)` = With. */
        class e_2(private val binder: Kodein.Builder.ConstantBinder) {
            fun <T : Any> a(type: TypeToken<T>, value: T) = binder.With(type, value)
        }
    }

    private class Facade(private val base: Kodein) : k_2, Kodein by base {
        override val kodein: k_2 get() = this
    }

    companion object {
        /** The given Kodein seen as a [k_2]. */
        @JvmStatic
        fun of(kodein: Kodein): k_2 = kodein as? k_2 ?: Facade(kodein)
    }
}
