package app.cookies

/**
 * Told by CookieSetupManagement after every change of the stored consent (accept all, custom
 * choice, refuse all).
 */
interface CookieConsent {
    fun onConsentUpdated()
}
