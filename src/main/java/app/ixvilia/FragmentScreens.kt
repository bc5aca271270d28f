package app.ixvilia

import androidx.fragment.app.Fragment

/** Whether this fragment shows a tagged screen, where in-app messages may be shown. */
fun Fragment.isTrackedFragment(): Boolean = AnalyticsScreen.of(javaClass) != null
