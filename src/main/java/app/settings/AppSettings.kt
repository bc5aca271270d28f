package app.settings

import android.content.Context
import app.core.settings.AuthPrefs
import app.core.settings.UserPrefs

/**
 * Makes the stored settings readable from the screen that calls it: the user and authentication
 * preferences are opened with the application context.
 */
object AppSettings {

    @JvmStatic
    fun initialize(context: Context) {
        UserPrefs.init(context.applicationContext, null)
        AuthPrefs.init(context.applicationContext)
    }
}
