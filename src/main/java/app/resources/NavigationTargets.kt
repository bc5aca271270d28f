package app.resources

/**
 * Navigation callbacks that the activity hosting the navigator drives itself.
 */
interface NavigationTargets : NavConfig {
    fun displayOrRestoreScreenOnActivityCreate(createActivity: Boolean)
}
