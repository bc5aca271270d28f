package app.kodein.android

import androidx.fragment.app.Fragment
import h8.p_2

/**
 * Fragment injector (androidx SupportFragmentInjector): declare `override val injector = r_2()`,
 * call [initializeInjector] in onCreate and [destroyInjector] in onDestroy. The fragment gets the
 * Kodein of its parent fragment or activity, extended by [provideOverridingModule].
 */
interface g_2 : KodeinAwareComponent<Fragment, KodeinScope<Fragment>> {

    override val kodeinScope: KodeinScope<Fragment>
        get() = FragmentScope

    fun initializeInjector() {
        KodeinInjectionHelpers.injectFragment(kodeinComponent, this, provideOverridingModule()) { inject(it) }
    }

    fun destroyInjector() {
        FragmentScope.removeFromScope(kodeinComponent)
    }
}

/**
 * The same fragment injector for fragments that hold a Kodein KodeinInjector
 * (`override val injector = KodeinInjector()`).
 */
interface SupportFragmentInjector : com.github.salomonbrys.kodein.KodeinInjected {

    @Suppress("UNCHECKED_CAST")
    val kodeinComponent: Fragment
        get() = this as Fragment

    /**
     * Module imported last, with overrides allowed: a Kodein.Module or an h8.k_2.g_2.
     */
    fun provideOverridingModule(): Any? = null

    fun initializeInjector() {
        KodeinInjectionHelpers.injectFragment(kodeinComponent, this, provideOverridingModule()) { inject(it) }
    }

    fun destroyInjector() {
        FragmentScope.removeFromScope(kodeinComponent)
    }
}
