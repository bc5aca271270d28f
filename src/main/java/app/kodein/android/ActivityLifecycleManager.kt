package app.kodein.android

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Tells [ActivityScope] which activity is the current one and drops the scope of destroyed
 * activities. Registered by KodeinApplication; activities also call onActivityCreated themselves
 * before super.onCreate so that the scope is right while they are injected.
 */
object ActivityLifecycleManager : Application.ActivityLifecycleCallbacks {

    private var last: WeakReference<Activity>? = null

    /** The activity created or resumed last, while it lives. */
    val lastActivity: Activity? get() = last?.get()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (last?.get() !== activity) last = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        if (last?.get() !== activity) last = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (last?.get() === activity) last = null
        ActivityScope.removeFromScope(activity)
    }
}
