package app.cookies

/**
 * The stored cookie consent under the names the activities use for the banner: consentDate is
 * the date the cookies were accepted, bannerDate the date they were refused (-1 when not
 * recorded), consentGiven the analytics consent, bannerShown the user activity consent.
 * Implemented by CookieManagementSharePreferenceHelper.
 */
interface CookieManagementHelper {
    var consentDate: Long
    var bannerDate: Long
    var consentGiven: Boolean
    var bannerShown: Boolean

    /**
     * The member accepted user activity tracking.
     */
    fun isAnalyticsAccepted(): Boolean
}
