/*
 * Drives the activation step. On resume it records a tracking event, sends the repository's
 * beneficiaries to the view as name and delivery mode pairs, and sends the threshold.
 * confirmActivation and openTeletransmission each track with a different flag value and then
 * navigate.
 */
package obradex.activation

import app.core.settings.AmountFormatter
import app.analytics.RefundTracking
import app.model.demands.DemandType
import formatting.NameFormatter
import app.reimbursement.ObradexManager
import app.reimbursement.ObradexRepository
import app.resources.AttachmentListView
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.models.obradex.ObradexThreshold
import app.model.transmission.DeliveryMode
import obradex.activation.model.ObradexBeneficiary

class ObradexActivationPresenter(
    view: ActivationView,
    navigator: AttachmentListView,
    private val obradexBeneficiaryManager: ObradexRepository,
    private val obradexManager: ObradexManager,
    private val reimbursementTagManager: RefundTracking
) : MvpPresenter<AttachmentListView, ActivationView>(view, navigator), ActivationPresenter {

    override fun openTeletransmission() {
        reimbursementTagManager.trackTeletransmissionDisabled(true)
        navigator.openForm(DemandType.OBRADEX_TELETRANSMISSION.formFile)
    }

    override fun confirmActivation(isChecked: Boolean) {
        reimbursementTagManager.trackTeletransmissionDisabled(false)
        // Because the flag is written only on change, confirming with an unchanged checkbox leaves
        // the repository untouched, but navigation still happens.
        if (isChecked != obradexBeneficiaryManager.isFlag) {
            obradexBeneficiaryManager.setFlag(isChecked)
        }
        navigator.openEClaimForm()
    }

    override fun resume() {
        super.resume()
        reimbursementTagManager.showRemoteTransmissionEdiNotPossibleForAllScreen()
        // A state code that valueOfCode doesn't match yields null, which maps to DISABLED.
        view.showBeneficiaries(
            obradexBeneficiaryManager.beneficiaries
                .map { ObradexBeneficiary(NameFormatter.formatFullName(it.firstName, it.lastName), DeliveryMode.valueOfCode(it.teletransmissionStateCode) ?: DeliveryMode.DISABLED) }
        )
        updateThreshold()
    }

    fun updateThreshold() {
        // Show obradex amount
        val obradexThreshold: ObradexThreshold = obradexManager.obradexInitializationResponse.threshold
        // The first argument sets the banner visibility in the view. A zero seuil becomes an empty
        // string; any other value, say 12.5 with its currency code, goes through AmountFormatter.
        view.showThreshold(
            obradexBeneficiaryManager.isFeatureEnabled(),
            "".takeIf { obradexThreshold.seuil == 0f } ?: AmountFormatter.format(
                obradexThreshold.seuil,
                obradexThreshold.codeDeviseSeuil
            )
        )
    }

    override fun activate() {
        obradexBeneficiaryManager.clearFlag()
    }
}
