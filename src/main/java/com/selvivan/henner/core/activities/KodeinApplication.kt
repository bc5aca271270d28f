package com.selvivan.henner.core.activities

import android.app.Application
import app.kodein.android.ActivityLifecycleManager
import app.resources.appModule
import com.github.salomonbrys.kodein.Kodein
import h8.k_2
import di.KodeinHolder

/**
 * Application holding the app's Kodein: AppModule's module, then the module of
 * [provideOverridenKodeinModule] imported with overrides allowed. Activities and fragments reach
 * it as `(applicationContext as KodeinAware).kodein` (app.kodein.android.kodeinOf / appKodein).
 */
abstract class KodeinApplication : Application(), KodeinHolder {

    override val kodein: k_2 by lazy {
        k_2.of(Kodein {
            import(appModule)
            provideOverridenKodeinModule()?.let { import(it.module, allowOverride = true) }
        })
    }

    /**
     * Module whose bindings override the app's ones (for example the flavour constants). None by
     * default.
     */
    protected open fun provideOverridenKodeinModule(): k_2.g_2? = null

    override fun onCreate() {
        l8.e_2.application = this
        super.onCreate()
        registerActivityLifecycleCallbacks(ActivityLifecycleManager)
    }
}
