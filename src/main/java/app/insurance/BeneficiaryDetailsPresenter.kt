/*
 * Presenter that saves a beneficiary's profile, records user information, sends the insurance card
 * mode and loads beneficiary details. Both save methods follow one path: if an update is needed,
 * they show progress and send a request. On success they record the user's info, show any server
 * message, hide progress and call loadInsuranceCard. On error they log the failure, show a toast
 * and stop there. Results reach the screen through the BeneficiaryView callbacks. Each method
 * casts the activity to BaseActivity, so a caller must pass one.
 */
package app.insurance

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.analytics2.ActionType
import app.analytics2.AnalyticsTracker
import app.analytics2.ScreenType
import app.api.Callback
import app.api.HennerNetApi
import app.callbacks.UserInfoReporter
import app.resources.AttachmentListView
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.activities.BaseActivity
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.user.Beneficiary
import com.selvivan.henner.core.network.request.UpdateBeneficiaryDetailsRequest
import com.selvivan.henner.core.network.response.BeneficiaryDetailsResponse
import com.selvivan.henner.core.network.response.InsuranceCardSendModeResponse

class BeneficiaryDetailsPresenter(
        view: BeneficiaryView,
        navigator: AttachmentListView
) : MvpPresenter<AttachmentListView, BeneficiaryView>(view, navigator), BeneficiaryPresenter {

    /**
     * Sends the request to updateBeneficiaryEmail, with the request's default notify setting.
     */
    override fun saveBeneficiary(
            activity: FragmentActivity,
            currentBeneficiary: Beneficiary,
            shouldUpdate: Boolean,
            mode: String,
            userActivityTrackingController: UserInfoReporter
    ) {
        // When shouldUpdate is false, there is no network save, but the user's info is still
        // recorded and the card mode is still sent.
        if (shouldUpdate) {
            (activity as BaseActivity).showProgress(true)
            val request = UpdateBeneficiaryDetailsRequest(currentBeneficiary)
            HennerNetApi.getInstance(activity).updateBeneficiaryEmail(request, object : Callback<String> {
                // On failure, loadInsuranceCard is not called, so the card mode is not sent.
                override fun onError(errorCode: Int, message: String) {
                    AnalyticsTracker.logEvent(activity, ScreenType.Account.label, ActionType.ValidateFail.label, "Modification du profil échouée")
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                    (activity as BaseActivity).showProgress(false)
                }

                override fun onResult(res: String, message: String) {
                    AnalyticsTracker.logEvent(activity, ScreenType.Account.label, ActionType.ValidateSuccess.label, "Modification du profil enregistrée")
                    trackUserActivity(currentBeneficiary, mode, userActivityTrackingController)
                    // The toast appears only when the server returns a message that is not empty.
                    if (message.isNotEmpty()) Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                    (activity as BaseActivity).showProgress(false)
                    // The progress indicator was just hidden, but loadInsuranceCard shows it again
                    // until its own call returns.
                    loadInsuranceCard(activity, mode)
                }
            })
        } else {
            trackUserActivity(currentBeneficiary, mode, userActivityTrackingController)
            loadInsuranceCard(activity, mode)
        }
    }

    /**
     * Same flow as saveBeneficiary, except that it calls updateBeneficiaryDetails with
     * notification turned off.
     */
    override fun saveBeneficiarySilently(
            activity: FragmentActivity,
            currentBeneficiary: Beneficiary,
            shouldUpdate: Boolean,
            mode: String,
            userActivityTrackingController: UserInfoReporter
    ) {
        if (shouldUpdate) {
            (activity as BaseActivity).showProgress(true)
            // setNotify(false) is applied before sending, so this request carries notify set to
            // false.
            val request = UpdateBeneficiaryDetailsRequest(currentBeneficiary).apply { setNotify(false) }
            HennerNetApi.getInstance(activity).updateBeneficiaryDetails(request, object : Callback<String> {
                override fun onError(errorCode: Int, message: String) {
                    AnalyticsTracker.logEvent(activity, ScreenType.Account.label, ActionType.ValidateFail.label, "Modification du profil échouée")
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                    (activity as BaseActivity).showProgress(false)
                }

                override fun onResult(res: String, message: String) {
                    AnalyticsTracker.logEvent(activity, ScreenType.Account.label, ActionType.ValidateSuccess.label, "Modification du profil enregistrée")
                    trackUserActivity(currentBeneficiary, mode, userActivityTrackingController)
                    if (message.isNotEmpty()) Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                    (activity as BaseActivity).showProgress(false)
                    loadInsuranceCard(activity, mode)
                }
            })
        } else {
            trackUserActivity(currentBeneficiary, mode, userActivityTrackingController)
            loadInsuranceCard(activity, mode)
        }
    }

    /**
     * Passes the beneficiary's identity fields to the reporter, together with totals from the
     * session: active contract, beneficiary count, contract IDs, joined contract names and the
     * selected beneficiary's social welfare code. Mode is turned into a flag, so "AE" gives "1"
     * and any other value, such as "XY", gives "0".
     */
    private fun trackUserActivity(beneficiary: Beneficiary, mode: String, userActivityTrackingController: UserInfoReporter) {
        userActivityTrackingController.saveUserInfo(
                beneficiary.identifier,
                beneficiary.firstName,
                beneficiary.lastName,
                beneficiary.civilityLabel,
                beneficiary.civilityCode,
                beneficiary.birthDate.toDate(),
                AppSession.getInstance().hasActiveContract(),
                AppSession.getInstance().beneficiaryCount,
                AppSession.getInstance().hasAdultBeneficiary(),
                AppSession.getInstance().hasBeneficiaryWithAttribute(),
                AppSession.getInstance().contractIds,
                if ("AE" == mode) "1" else "0",
                AppSession.getInstance().joinContractNames().toString(),
                AppSession.getInstance().selectedBeneficiary.socialWelfare.code
        )
    }

    /**
     * Progress is hidden on both outcomes before the result goes to the view; a null response is
     * passed to onDetailsLoaded unchanged.
     */
    override fun loadBeneficiaryDetails(activity: FragmentActivity) {
        val baseActivity = (activity as BaseActivity)
        baseActivity.showProgress(true)
        val api = HennerNetApi.getInstance(baseActivity)
        api.getBeneficiaryDetails(object : Callback<BeneficiaryDetailsResponse?> {
            override fun onError(errorCode: Int, message: String) {
                baseActivity.showProgress(false)
                view.onDetailsError(message)
            }

            override fun onResult(response: BeneficiaryDetailsResponse?, message: String) {
                baseActivity.showProgress(false)
                view.onDetailsLoaded(response)
            }
        })
    }

    /**
     * Public, so it can be called directly as well as after a save; it sends the mode and passes
     * that same mode back to onSendModeLoaded with the response.
     */
    fun loadInsuranceCard(activity: FragmentActivity, mode: String) {
        val baseActivity = (activity as BaseActivity)
        baseActivity.showProgress(true)
        val api = HennerNetApi.getInstance(baseActivity)
        api.sendInsuranceCardModeSetting(mode, object : Callback<InsuranceCardSendModeResponse?> {
            override fun onError(errorCode: Int, message: String) {
                baseActivity.showProgress(false)
                view.onSendModeError(message)
            }

            override fun onResult(response: InsuranceCardSendModeResponse?, message: String) {
                baseActivity.showProgress(false)
                view.onSendModeLoaded(response, message, mode)
            }
        })
    }
}
