package i8

import app.kodein.android.ActivityLifecycleManager
import app.kodein.android.ActivityScope

/**
 * The activity scope (kodein-android androidActivityScope); [a_2.X] is its lifecycle manager.
 */
object h_2 {

    @JvmField
    val scope: ActivityScope = ActivityScope

    object a_2 {
        @JvmField
        val X: ActivityLifecycleManager = ActivityLifecycleManager
    }
}
