/*
 * Exposes the Kodein setup for an AppCompatActivity that implements this interface, using the
 * per-activity registries of ActivityScope. installActivityModules builds a module of bindings for
 * the activity and its framework objects, imports the activity's overriding module last, and
 * injects the activity with that module on top of the application Kodein. destroyInjector removes
 * the activity's scope registry, so call it when the activity ends and after
 * installActivityModules.
 */
package app.kodein.android

import android.app.Activity
import android.app.FragmentManager
import android.app.LoaderManager
import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.TT
import com.github.salomonbrys.kodein.KodeinInjected
import com.github.salomonbrys.kodein.bindings.InstanceBinding

interface AppCompatActivityKodeinAware: app.kodein.android.KodeinAwareComponent<AppCompatActivity, app.kodein.android.KodeinScope<AppCompatActivity>> {

    /**
     * Scoped singletons of this activity live in the ActivityScope registry keyed by the activity
     * instance.
     */
    override val kodeinScope: app.kodein.android.KodeinScope<AppCompatActivity>
        get() = ActivityScope

    /**
     * Injects this activity with the application Kodein, extended by the activity bindings
     * and the overriding module.
     */
    fun installActivityModules() {
        // The application Kodein is fetched at once through kodeinOf()(), which throws
        // ClassCastException if the application context is not KodeinAware.
        KodeinInjectionHelpers.injectKodeinModule(this, Kodein.Module(allowSilentOverride = true) {
            Bind(TT(KodeinInjected::class.java)) with InstanceBinding(TT(AppCompatActivityKodeinAware::class.java), this@AppCompatActivityKodeinAware)

            // kodeinComponent is this activity cast to AppCompatActivity, so these four types all
            // resolve to the same instance.
            Bind(TT(Context::class.java)) with InstanceBinding(TT(AppCompatActivity::class.java), kodeinComponent)
            Bind(TT(Activity::class.java)) with InstanceBinding(TT(AppCompatActivity::class.java), kodeinComponent)
            Bind(TT(FragmentActivity::class.java)) with InstanceBinding(TT(AppCompatActivity::class.java), kodeinComponent)
            Bind(TT(AppCompatActivity::class.java)) with InstanceBinding(TT(AppCompatActivity::class.java), kodeinComponent)

            Bind(TT(FragmentManager::class.java)) with InstanceBinding(TT(FragmentManager::class.java), kodeinComponent.fragmentManager)
            Bind(TT(LoaderManager::class.java)) with InstanceBinding(TT(LoaderManager::class.java), kodeinComponent.loaderManager)
            Bind(TT(androidx.fragment.app.FragmentManager::class.java)) with
                InstanceBinding(TT(androidx.fragment.app.FragmentManager::class.java), kodeinComponent.supportFragmentManager)
            Bind(TT(androidx.loader.app.LoaderManager::class.java)) with
                InstanceBinding(TT(androidx.loader.app.LoaderManager::class.java), kodeinComponent.supportLoaderManager)

            // Tagged with lock, so this binding only answers lookups that pass that same tag.
            Bind(TT(LayoutInflater::class.java), KodeinInjectionHelpers.lock) with
                InstanceBinding(TT(LayoutInflater::class.java), kodeinComponent.layoutInflater)

            // Imported last with overrides allowed, so the activity's own module can replace any
            // binding above; moduleOf throws IllegalArgumentException for an unsupported module
            // type.
            KodeinInjectionHelpers.moduleOf(provideOverridingModule())?.let { import(it, true) }
        }, kodeinComponent.kodeinOf()())
    }

    /**
     * Drops the activity-scoped singletons of this activity.
     */
    fun destroyInjector() {
        // A later lookup through ActivityScope for this activity starts a new empty registry.
        ActivityScope.removeFromScope(kodeinComponent)
    }
}
