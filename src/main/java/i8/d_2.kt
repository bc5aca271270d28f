package i8

import app.kodein.android.AppCompatActivityKodeinAware

/**
 * Activity injector (kodein-android AppCompatActivityInjector, androidx port): declare
 * `override val injector = KodeinInjector()`, call [injectDependencies] in onCreate (after the lifecycle
 * manager's onActivityCreated) and [releaseDependencies] in onDestroy.
 */
interface d_2 : AppCompatActivityKodeinAware {

    fun initializeInjector() = installActivityModules()

    fun injectDependencies() = initializeInjector()

    fun releaseDependencies() = destroyInjector()
}
