/*
 * Declares callbacks for a user id with login status, and for consent changes.
 */
package app.callbacks

interface SessionListener {
    fun onSessionUpdated(userId: String, isLoggedIn: Boolean)

    fun onConsentChanged(hasConsent: Boolean)
}
