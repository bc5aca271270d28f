package app.kodein.android

import androidx.fragment.app.Fragment

/**
 * Fragment injector (kodein-android's SupportFragmentInjector, androidx port): declare
 * `override val injector = KodeinInjector()`, call [initializeInjector] in onCreate and
 * [destroyInjector] in onDestroy. The fragment gets the Kodein of its parent fragment or
 * activity, extended by [provideOverridingModule].
 */
interface SupportFragmentInjector : KodeinAwareComponent<Fragment, KodeinScope<Fragment>> {

    override val kodeinScope: KodeinScope<Fragment>
        get() = FragmentScope

    fun initializeInjector() {
        KodeinInjectionHelpers.injectFragment(kodeinComponent, this, provideOverridingModule()) { inject(it) }
    }

    fun destroyInjector() {
        FragmentScope.removeFromScope(kodeinComponent)
    }
}
