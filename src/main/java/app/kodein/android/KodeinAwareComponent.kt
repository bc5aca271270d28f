package app.kodein.android

import com.github.salomonbrys.kodein.CurriedKodeinFactory
import com.github.salomonbrys.kodein.InjectedProperty
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.TT
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.generic
import com.github.salomonbrys.kodein.kodein
import com.github.salomonbrys.kodein.KodeinInjector
import com.github.salomonbrys.kodein.TypeToken
import h8.k_2
import com.github.salomonbrys.kodein.KodeinInjected
import com.github.salomonbrys.kodein.bindings.ScopeRegistry

/**
 * An Android component that is injected by Kodein.
 *
 * @param T The type of the component
 * @param S The scope used for components of this type
 */
interface KodeinAwareComponent<T : Any, out S : app.kodein.android.KodeinScope<T>> : KodeinInjected {

    /**
     * The component itself.
     */
    @Suppress("UNCHECKED_CAST")
    val kodeinComponent: T
        get() = this as T

    /**
     * The scope used by this component.
     */
    val kodeinScope: S

    /**
     * The scope context bound to this component.
     */
    val contextScope: ScopeRegistry
        get() = kodeinScope.bindingFor(kodeinComponent)

    /**
     * Module imported last, with overrides allowed, when the component is injected: a
     * Kodein.Module or an h8.k_2.g_2. None by default.
     */
    fun provideOverridingModule(): Any? = null

    /**
     * `injector.injector.b(token, tag)`: the instance property of the token and tag, filled when
     * this component is injected.
     */
    fun <I : Any> KodeinInjector.b(type: TypeToken<out I>, tag: Any?): InjectedProperty<I> = Instance(type, tag)

    /** The same as [b]. */
    fun <I : Any> KodeinInjector.instance(type: TypeToken<out I>, tag: Any?): InjectedProperty<I> = Instance(type, tag)

    /** A module for [provideOverridingModule]. */
    fun module(allowSilentOverride: Boolean = false, init: k_2.b_2.() -> Unit): k_2.g_2 = k_2.g_2(allowSilentOverride, init)

    /**
     * The Kodein of this component with the factory argument [arg] (of its own class):
     * `getInjector(arg).getInstance<T>()`.
     */
    fun getInjector(arg: Any?): ArgumentInjection = ArgumentInjection(injector.kodein().value, arg)
}

/**
 * A Kodein with a factory argument: [getInstance] gives the instance that the factory bound to T
 * builds from the argument.
 */
class ArgumentInjection(val kodein: Kodein, val arg: Any?) {

    @Suppress("UNCHECKED_CAST")
    val factory: CurriedKodeinFactory<Any> get() = kodein.With(TT(arg!!.javaClass) as TypeToken<Any>, arg)

    inline fun <reified T : Any> getInstance(tag: Any? = null): T = factory.Instance(generic<T>(), tag)
}
