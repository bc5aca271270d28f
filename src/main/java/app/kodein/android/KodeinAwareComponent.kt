package app.kodein.android

import com.github.salomonbrys.kodein.Kodein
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
     * Module imported last, with overrides allowed, when the component is injected. Empty by default.
     */
    fun provideOverridingModule(): Kodein.Module = Kodein.Module {}
}
