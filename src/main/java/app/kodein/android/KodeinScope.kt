package app.kodein.android

import android.app.Activity
import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.bindings.AutoScope
import com.github.salomonbrys.kodein.bindings.ScopeRegistry
import com.github.salomonbrys.kodein.bindings.Scope
import java.util.WeakHashMap

/**
 * Scope binding components of type [T] to a scope context.
 */
interface KodeinScope<in T: Any?> : Scope<T> {

    /**
     * Returns the scope context associated with the given component.
     */
    fun bindingFor(context: T): ScopeRegistry
}

/**
 * One registry per activity (scopedSingleton(ActivityScope) takes the activity as argument;
 * autoScopedSingleton(ActivityScope) uses the activity the lifecycle manager saw last).
 */
object ActivityScope : KodeinScope<Activity>, AutoScope<Activity> {

    override fun getRegistry(context: Activity): ScopeRegistry = bindingFor(context)

    override fun bindingFor(context: Activity): ScopeRegistry = synchronized(contextScopes) {
        contextScopes.getOrPut(context) { ScopeRegistry() }
    }

    override fun getContext(): Activity = ActivityLifecycleManager.lastActivity
                ?: throw IllegalStateException("No activity created yet: call the lifecycle manager's onActivityCreated in Activity.onCreate")

    /** The lifecycle manager that tells this scope the current activity. */
    val lifecycleManager: ActivityLifecycleManager get() = ActivityLifecycleManager

    /** Drops the registry of [context]. */
    fun removeFromScope(context: Activity): ScopeRegistry? = synchronized(contextScopes) { contextScopes.remove(context) }
}

/**
 * One registry per fragment.
 */
object FragmentScope : KodeinScope<Fragment> {

    private val registries = WeakHashMap<Fragment, ScopeRegistry>()

    override fun getRegistry(context: Fragment): ScopeRegistry = bindingFor(context)

    override fun bindingFor(context: Fragment): ScopeRegistry = synchronized(registries) {
        registries.getOrPut(context) { ScopeRegistry() }
    }

    /** Drops the registry of [context]. */
    fun removeFromScope(context: Fragment): ScopeRegistry? = synchronized(registries) { registries.remove(context) }
}
