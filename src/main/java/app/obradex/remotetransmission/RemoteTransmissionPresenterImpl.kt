/*
 * Drives the remote transmission screen. resume reads the delivery mode from the repository, sends
 * the matching analytics screen event, builds a fresh view model from the feature flag, threshold
 * and address, and renders it. toggleConsent and clearSelection copy the current model with one
 * field changed and render it again; clearSelection also clears the repository flag. All of these
 * read the lateinit model, so a resume with a non-null delivery mode must have built it first.
 */
package app.obradex.remotetransmission

import app.analytics.RefundTracking
import app.core.settings.AmountFormatter
import app.model.demands.DemandType
import app.model.transmission.DeliveryMode
import app.reimbursement.ObradexManager
import app.reimbursement.ObradexRepository
import app.resources.AttachmentListView
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.models.obradex.ObradexThreshold
import remote.transmission.RemoteTransmissionViewModel

class RemoteTransmissionPresenterImpl(
    view: RemoteTransmissionView,
    navigator: AttachmentListView,
    private val reimbursementTagManager: RefundTracking,
    private val obradexManager: ObradexManager,
    private val obradexBeneficiaryManager: ObradexRepository

) : MvpPresenter<AttachmentListView, RemoteTransmissionView>(view, navigator),
    RemoteTransmissionPresenter {

    private lateinit var remoteTransmissionViewModel: RemoteTransmissionViewModel

    override fun openTeletransmission() {
        // Opens the form file attached to the teletransmission demand type through the navigator.
        navigator.openForm(DemandType.TELETRANSMISSION.formFile)
    }

    override fun toggleConsent() {
        // The flag is reset to true on every resume, so the first toggle after a resume hides the
        // information.
        remoteTransmissionViewModel = remoteTransmissionViewModel.copy(
            mailRefundInformationShowed = !remoteTransmissionViewModel.mailRefundInformationShowed
        )
        view.renderViewModel(remoteTransmissionViewModel)
    }

    override fun clearSelection() {
        obradexBeneficiaryManager.clearFlag()
        remoteTransmissionViewModel = remoteTransmissionViewModel.copy(obradexAdvertisingEnabled = false)
        view.renderViewModel(remoteTransmissionViewModel)
    }

    override fun resume() {
        super.resume()

        val deliveryMode: DeliveryMode? = obradexBeneficiaryManager.deliveryMode
        deliveryMode?.let {
            // PENDING and MAIL_ONLY each have their own event; every other mode, DISABLED
            // included, is tracked as at least one EDI.
            when (deliveryMode) {
                DeliveryMode.PENDING -> reimbursementTagManager.showRemoteTransmissionPendingScreen()
                DeliveryMode.MAIL_ONLY -> reimbursementTagManager.showRemoteTransmissionEdiNotPossibleScreen()
                else -> reimbursementTagManager.showRemoteTransmissionAtLeastOneEdiScreen()
            }

            val threshold: ObradexThreshold = obradexManager.obradexInitializationResponse.threshold
            // A threshold amount of exactly 0 gives an empty string; otherwise the amount is
            // formatted with its currency code. The title stays empty here because the fragment
            // fills it in when rendering.
            remoteTransmissionViewModel = RemoteTransmissionViewModel(
                obradexAdvertisingEnabled = obradexBeneficiaryManager.isFeatureEnabled(),
                obradexThreshold = if (threshold.amount == 0F) "" else AmountFormatter.format(threshold.amount, threshold.codeDeviseSeuil),
                title = "",
                remoteTransmissionState = deliveryMode,
                mailRefundInformationShowed = true,
                managementUnitAddress = obradexManager.managementUnitAddress
            )
        }

        // Also runs when the delivery mode is null, re-rendering the model kept from an earlier
        // resume unchanged.
        view.renderViewModel(remoteTransmissionViewModel)
    }
}
