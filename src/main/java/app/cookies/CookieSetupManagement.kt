/*
 * Applies and records the user's cookie choices. Each public entry point writes the consent flags
 * and an accepted or refused timestamp to CookieManagementSharePreferenceHelper. It then switches
 * AnalyticsTracker collection on or off and, for HennerPlus or MyHenner, the activity-tracking
 * collectors too, and finally notifies cookieConsent. applySavedCookieSettings replays the stored
 * choice without writing anything. Apart from the constructor arguments, the class holds no state;
 * the preferences are the only record, and -1L there means no date.
 */
package app.cookies

import android.content.Context
import app.analytics2.AnalyticsTracker
import app.callbacks.DataCollectionSettings
import app.callbacks.UserInfoReporter
import com.selvivan.henner.core.models.AppSession
import org.joda.time.LocalDateTime

/**
 * The variant flags are fixed at construction. Only isHennerPlus and isMyHenner gate activity
 * tracking, while isHollard is only reported to the screen.
 */
class CookieSetupManagement(
    private val context: Context,
    private val cookieManagementSharePreferenceHelper: CookieManagementSharePreferenceHelper,
    private val airshipDataCollectionController: DataCollectionSettings,
    private val userActivityTrackingController: UserInfoReporter,
    private val cookieConsent: CookieConsent,
    private val isHennerPlus: Boolean,
    private val isMyHenner: Boolean,
    private val isHollard: Boolean
) {

    /**
     * Enables data collection and, when AppSession has a selected beneficiary, uses its identifier
     * as the user id. With no beneficiary, collection is enabled without an id. Other variants are
     * untouched.
     */
    private fun enableUserActivityTracking() {
        if (isHennerPlusOrMyHenner()) {
            airshipDataCollectionController.setDataCollectionEnabled(true)
            val beneficiary = AppSession.getInstance().selectedBeneficiary
            if (beneficiary != null) {
                userActivityTrackingController.setUserId(beneficiary.identifier)
            }
        }
    }

    private fun applyAnalyticsConsent(enabled: Boolean) {
        if (enabled) {
            AnalyticsTracker.setCollectionEnabled(context, true)
        } else {
            AnalyticsTracker.setCollectionEnabled(context, false)
        }
    }

    /**
     * For variants other than HennerPlus or MyHenner neither branch runs, so the flag has no
     * effect there.
     */
    private fun applyUserActivityConsent(enabled: Boolean) {
        if (isHennerPlusOrMyHenner() && enabled) {
            airshipDataCollectionController.setDataCollectionEnabled(true)
            val beneficiary = AppSession.getInstance().selectedBeneficiary
            if (beneficiary != null) {
                userActivityTrackingController.setUserId(beneficiary.identifier)
            }
        } else if (isHennerPlusOrMyHenner() && !enabled) {
            // Off clears the user id first, then stops collection and resets the user data.
            userActivityTrackingController.setUserId(null)
            airshipDataCollectionController.setDataCollectionEnabled(false)
            userActivityTrackingController.resetUserData()
        }
    }

    /**
     * Reads the stored flags instead of arguments, so applySavedCookieSettings can replay a choice
     * made in an earlier session.
     */
    private fun applyStoredAnalyticsConsent(helper: CookieManagementSharePreferenceHelper) {
        if (helper.notificationsConsent) {
            AnalyticsTracker.setCollectionEnabled(context, true)
        } else {
            AnalyticsTracker.setCollectionEnabled(context, false)
        }
    }

    private fun applyStoredUserActivityConsent(helper: CookieManagementSharePreferenceHelper) {
        if (isHennerPlusOrMyHenner() && helper.userActivityConsent) {
            airshipDataCollectionController.setDataCollectionEnabled(true)
            val beneficiary = AppSession.getInstance().selectedBeneficiary
            if (beneficiary != null) {
                userActivityTrackingController.setUserId(beneficiary.identifier)
            }
        } else if (isHennerPlusOrMyHenner() && !helper.userActivityConsent) {
            userActivityTrackingController.setUserId(null)
            airshipDataCollectionController.setDataCollectionEnabled(false)
            userActivityTrackingController.resetUserData()
        }
    }

    private fun disableUserActivityTracking() {
        if (isHennerPlusOrMyHenner()) {
            userActivityTrackingController.setUserId(null)
            airshipDataCollectionController.setDataCollectionEnabled(false)
            userActivityTrackingController.resetUserData()
        }
    }

    fun acceptAllCookies() {
        // Stores the dates and flags first, then updates the collectors, and notifies
        // cookieConsent only after both are done.
        cookieManagementSharePreferenceHelper.cookiesRefusedDate = -1L
        // LocalDateTime is converted with the default time zone to epoch milliseconds.
        cookieManagementSharePreferenceHelper.cookiesAcceptedDate = LocalDateTime.now().toDateTime().millis
        cookieManagementSharePreferenceHelper.notificationsConsent = true
        if (isHennerPlusOrMyHenner()) {
            // Outside the tracking variants, userActivityConsent keeps its stored value.
            cookieManagementSharePreferenceHelper.userActivityConsent = true
        }
        enableAnalytics()
        enableUserActivityTracking()
        cookieConsent.onConsentUpdated()
    }

    /**
     * Unlike rejectAllCookies, a save with both flags false still records an acceptance date.
     * applySavedCookieSettings then takes the stored-flag path, not the disable-all path. Outside
     * the tracking variants the userActivityConsent argument is neither stored nor applied.
     */
    fun saveCookieSettings(notificationsConsent: Boolean, userActivityConsent: Boolean) {
        cookieManagementSharePreferenceHelper.cookiesRefusedDate = -1L
        cookieManagementSharePreferenceHelper.cookiesAcceptedDate = LocalDateTime.now().toDateTime().millis
        cookieManagementSharePreferenceHelper.notificationsConsent = notificationsConsent
        if (isHennerPlusOrMyHenner()) {
            cookieManagementSharePreferenceHelper.userActivityConsent = userActivityConsent
        }
        applyAnalyticsConsent(notificationsConsent)
        applyUserActivityConsent(userActivityConsent)
        cookieConsent.onConsentUpdated()
    }

    fun applySavedCookieSettings() {
        // Pas de date d'acceptation enregistrée : tout désactiver
        if (cookieManagementSharePreferenceHelper.cookiesAcceptedDate == -1L) {
            disableAnalytics()
            disableUserActivityTracking()
        } else {
            applyStoredAnalyticsConsent(cookieManagementSharePreferenceHelper)
            applyStoredUserActivityConsent(cookieManagementSharePreferenceHelper)
        }
    }

    fun rejectAllCookies() {
        // Mirrors acceptAllCookies: now becomes the refused date, and the accepted date is reset
        // to -1L, the value applySavedCookieSettings tests.
        cookieManagementSharePreferenceHelper.cookiesRefusedDate = LocalDateTime.now().toDateTime().millis
        cookieManagementSharePreferenceHelper.cookiesAcceptedDate = -1L
        cookieManagementSharePreferenceHelper.notificationsConsent = false
        if (isHennerPlusOrMyHenner()) {
            cookieManagementSharePreferenceHelper.userActivityConsent = false
        }
        disableAnalytics()
        disableUserActivityTracking()
        cookieConsent.onConsentUpdated()
    }

    private fun enableAnalytics() {
        AnalyticsTracker.setCollectionEnabled(context, true)
    }

    private fun disableAnalytics() {
        AnalyticsTracker.setCollectionEnabled(context, false)
    }

    /**
     * Push notifications go through the variants that track user activity, so only they ask for the
     * notification permission.
     */
    fun isPushOptInRequired(): Boolean = isHennerPlusOrMyHenner()

    /**
     * True for either HennerPlus or MyHenner. This check gates every activity-tracking call and
     * every write of userActivityConsent.
     */
    fun isHennerPlusOrMyHenner(): Boolean {
        return isHennerPlus || isMyHenner
    }

    fun isHollard(): Boolean {
        return isHollard
    }
}
