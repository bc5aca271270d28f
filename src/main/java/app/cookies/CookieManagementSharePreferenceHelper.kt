/*
 * Four keys in one private preferences file each back a public property, and the interface
 * properties only forward to them, so both names read and write the same stored value.
 */
package app.cookies

import android.content.Context
import android.content.SharedPreferences

/**
 * The stored cookie and tracking consent (shared preferences). A date of -1 means not recorded.
 */
class CookieManagementSharePreferenceHelper(context: Context) : CookieManagementHelper {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("cookieManagement", Context.MODE_PRIVATE)

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * read right after a set already sees the new value.
     */
    var cookiesAcceptedDate: Long
        get() = preferences.getLong("cookiesAcceptedDate", -1L)
        set(value) = preferences.edit().putLong("cookiesAcceptedDate", value).apply()

    var cookiesRefusedDate: Long
        get() = preferences.getLong("cookiesRefusedDate", -1L)
        set(value) = preferences.edit().putLong("cookiesRefusedDate", value).apply()

    var notificationsConsent: Boolean
        get() = preferences.getBoolean("notificationsConsent", false)
        set(value) = preferences.edit().putBoolean("notificationsConsent", value).apply()

    var userActivityConsent: Boolean
        get() = preferences.getBoolean("userActivityConsent", false)
        set(value) = preferences.edit().putBoolean("userActivityConsent", value).apply()

    override var consentDate: Long
        get() = cookiesAcceptedDate
        set(value) { cookiesAcceptedDate = value }

    override var bannerDate: Long
        get() = cookiesRefusedDate
        set(value) { cookiesRefusedDate = value }

    /**
     * consentGiven is stored under the notificationsConsent key.
     */
    override var consentGiven: Boolean
        get() = notificationsConsent
        set(value) { notificationsConsent = value }

    /**
     * bannerShown writes the same key isAnalyticsAccepted reads, so setting it changes that
     * answer.
     */
    override var bannerShown: Boolean
        get() = userActivityConsent
        set(value) { userActivityConsent = value }

    override fun isAnalyticsAccepted(): Boolean = userActivityConsent
}
