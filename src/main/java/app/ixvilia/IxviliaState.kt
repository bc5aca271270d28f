package app.ixvilia

/**
 * What the Ixvilia wrappers share: whether the member consented to data collection, the member's
 * id and the screen shown.
 */
internal object IxviliaState {
    @Volatile var dataCollectionEnabled: Boolean = false
    @Volatile var userId: String? = null
    @Volatile var currentScreen: String? = null

    fun clearUser() {
        userId = null
    }
}
