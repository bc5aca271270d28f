package app.kodein.android

import com.github.salomonbrys.kodein.InjectedProperty
import com.github.salomonbrys.kodein.KodeinInjector
import com.github.salomonbrys.kodein.TypeToken
import h8.p_2
import j8.o_2

/**
 * An Android component that is injected by Kodein.
 *
 * @param T The type of the component
 * @param S The scope used for components of this type
 */
interface KodeinAwareComponent<T : Any, out S : app.kodein.android.KodeinScope<T>> : p_2 {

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
    val contextScope: o_2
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
}
