package app.ixvilia

import java.util.concurrent.ConcurrentHashMap

/**
 * What the Ixvilia wrappers share: whether the member consented to data collection, the member's
 * id and profile, the screen shown and whether in-app messages may show there.
 */
internal object IxviliaState {
    @Volatile var dataCollectionEnabled: Boolean = false
    @Volatile var notificationConsent: Boolean = false
    @Volatile var userId: String? = null
    val profile: MutableMap<String, String> = ConcurrentHashMap()
    @Volatile var currentScreen: String? = null
    @Volatile var inAppMessagesAllowed: Boolean = false
    @Volatile var foreground: Boolean = false

    fun clearUser() {
        userId = null
        profile.clear()
    }
}
