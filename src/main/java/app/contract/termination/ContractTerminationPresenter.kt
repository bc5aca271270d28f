/*
 * Holds the termination form state that the fragment writes through its setters, and turns it into
 * a summary on save. On resume it uses the session's beneficiary details if they are present;
 * otherwise it fetches them through HennerNetApi, and then it calls showForm. showForm pushes
 * names, contract number, email, reason and the formatted date to the view. save checks every
 * field and either opens the termination summary or shows an empty-field error.
 */
package app.contract.termination

import android.content.Context
import android.util.Patterns
import app.api.Callback
import app.api.HennerNetApi
import resources.Navigator
import resources.ResourceIds
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.user.CoveredRisk
import com.selvivan.henner.core.models.user.TerminationContractSummary
import com.selvivan.henner.core.models.user.TerminationReason
import com.selvivan.henner.core.network.response.BeneficiaryDetailsResponse
import formatting.DateFormatter
import org.joda.time.DateTime

class ContractTerminationPresenter(
    view: TerminationView2,
    navigator: Navigator,
    private val contractNumber: String,
    private val dateFormatter: DateFormatter,
    private val context: Context
) : MvpPresenter<Navigator, TerminationView2>(view, navigator), ProfilePresenter {
    override var email: String? = null
    override var currentBeneficiary: TerminationReason? = null
    override var address: CoveredRisk? = null
    var terminationDate: DateTime? = null
    override var otherReason: String? = null
        /**
         * Written only through setPhoneNumber, which the fragment calls from the free-text reason
         * field.
         */
        private set

    private fun loadBeneficiary() {
        // A tag named after the view's class is enabled for the request and disabled again in both
        // the error and the result callbacks.
        view.setTagEnabled(view::class.java.simpleName, true)
        HennerNetApi.getInstance(context).getBeneficiaryDetails(object : Callback<BeneficiaryDetailsResponse> {
            override fun onError(code: Int, message: String) {
                view.setTagEnabled(view::class.java.simpleName, false)
                view.showError(message)
            }

            override fun onResult(result: BeneficiaryDetailsResponse?, type: String?) {
                // A null result skips the session update and email, but the form is still shown.
                result?.also {
                    AppSession.getInstance().updateSelectedBeneficiaryDetails(it.bankAccountDetails, it.postalAndMobileDetails, it.countTransmissionMode)
                    // This replaces any email already held with the fetched one.
                    email = it.postalAndMobileDetails?.email
                }
                showForm()
                view.setTagEnabled(view::class.java.simpleName, false)
            }
        })
    }

    override fun setPhoneNumber(value: String?) {
        otherReason = value
    }

    /**
     * Requires a non-blank email matching Patterns.EMAIL_ADDRESS, plus a risk, a date and a
     * reason; free text is needed only for TerminationReasonAutre. For example,
     * TerminationReasonInfra with otherReason null passes, while TerminationReasonAutre with a
     * blank otherReason fails.
     */
    private fun isFormValid(): Boolean = email?.isBlank() == false && Patterns.EMAIL_ADDRESS.matcher(email.toString()).matches() && address != null && terminationDate != null && currentBeneficiary != null && (currentBeneficiary != TerminationReason.TerminationReasonAutre || !otherReason.isNullOrBlank())

    private fun showForm() {
        view.showBeneficiaryDetails(AppSession.getInstance().selectedBeneficiary.lastName, AppSession.getInstance().selectedBeneficiary.firstName, contractNumber, email, currentBeneficiary, terminationDate?.let { dateFormatter.format(it.toLocalDate(), ResourceIds.shdp_AlertDatePickerDialog_DateFormat) } ?: "")
    }

    override fun save() {
        // Each !! operand has just been checked non-null by isFormValid.
        if (isFormValid()) navigator.openTerminationSummary(TerminationContractSummary(AppSession.getInstance().selectedBeneficiary.lastName, AppSession.getInstance().selectedBeneficiary.firstName, email!!, contractNumber, address!!, terminationDate!!, currentBeneficiary!!, otherReason)) else view.showErrorRes(ResourceIds.error_empty_field)
    }

    override fun resume() {
        super.resume()
        if (AppSession.getInstance().selectedBeneficiary.postalAndMobileDetails != null) {
            // An email already held, such as one typed by the user, is kept over the session's
            // value.
            email = email ?: AppSession.getInstance().selectedBeneficiary.postalAndMobileDetails.email
            showForm()
        } else loadBeneficiary()
    }

    override fun setBirthDate(year: Int, month: Int, day_of_month: Int) {
        // The month is one-based and the time is midnight; the view then receives the date
        // formatted with the date-picker format resource.
        val dateTime = DateTime(year, month, day_of_month, 0, 0)
        terminationDate = dateTime
        view.showDate(dateFormatter.format(dateTime.toLocalDate(), ResourceIds.shdp_AlertDatePickerDialog_DateFormat))
    }

}
