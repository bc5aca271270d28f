package h8

import com.github.salomonbrys.kodein.InjectedProperty
import com.github.salomonbrys.kodein.KodeinInjectedBase
import com.github.salomonbrys.kodein.bindings.InstanceBinding
import com.github.salomonbrys.kodein.generic

/** `Kodein.Module { ... }` under the code's names. */
object Kodein {
    @Suppress("FunctionName")
    fun Module(allowSilentOverride: Boolean = false, init: k_2.b_2.() -> Unit) = k_2.g_2(allowSilentOverride, init)
}

/** Instance binding of [instance] (`bind<X>() with instance(x)`). */
inline fun <reified T : Any> k_2.b_2.instance(instance: T): InstanceBinding<T> = InstanceBinding(generic<T>(), instance)

/** Instance binding of [instance], in a Kodein.Module of the real names. */
inline fun <reified T : Any> com.github.salomonbrys.kodein.Kodein.Builder.instance(instance: T): InstanceBinding<T> =
        InstanceBinding(generic<T>(), instance)

/** Injected instance property (`by injector.instance()`). */
inline fun <reified T : Any> KodeinInjectedBase.instance(tag: Any? = null): InjectedProperty<T> =
        injector.Instance(generic<T>(), tag)
