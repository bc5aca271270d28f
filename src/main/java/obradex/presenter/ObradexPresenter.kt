/*
 * Decides which e-claim screen the navigator opens. start runs the clear methods of three
 * managers, then either opens the mail-only screen or runs obradexManager.initialize on the io
 * scheduler and handles its states on the Android main thread. After a successful load, a missing
 * or blank stored e-mail leads to the e-mail step. Otherwise navigateAfterLoad picks the screen
 * from hasRemoteTransmission, the EDI status, or the selected beneficiary's teletransmission code.
 * updateEmail reaches the same navigation after the beneficiary's e-mail is updated, and each
 * returned Disposable is left to the caller to dispose.
 */
package obradex.presenter

import app.analytics.RefundTracking
import app.reimbursement.ObradexManager
import app.reimbursement.ObradexRepository
import app.resources.AttachmentListView
import app.resources.PresenterMessageView
import attachment.AttachmentStore
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.models.UiState
import com.selvivan.henner.core.models.user.Beneficiary
import obradex.details.EdiStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import app.rx.RxErrorHandler
import app.model.transmission.DeliveryMode

class ObradexPresenter(
    private val obradexManager: ObradexManager,
    private val beneficiaryManager: ObradexRepository,
    private val attachmentManager: AttachmentStore,
    private val reimbursementTagManager: RefundTracking,
    private val navigator: AttachmentListView,
    private val hasRemoteTransmission: Boolean
) {
    /**
     * Emitted states go to onObradexLoaded and stream errors go to onObradexError, after passing
     * through RxErrorHandler.handleErrors.
     */
    private fun loadObradex(view: PresenterMessageView<*>): Disposable {
        return RxErrorHandler
                .handleErrors(obradexManager.initialize().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()))
                .subscribe({ onObradexLoaded(view, it) }, { onObradexError(it) })
    }

    private fun onObradexLoaded(view: PresenterMessageView<*>, state: UiState<*>) {
        // Runs for every emitted state and is keyed by this class's simple name. A state that is
        // neither SuccessState nor ErrorState only updates this tag.
        view.setTagEnabled(this::class.java.simpleName, state.loading)

        if (state is SuccessState<*>) {
            navigateByEmail()
        } else if (state is ErrorState<*>) {
            // Only the error branch calls trackBankDetailsUpdate, just before the dialog is shown.
            reimbursementTagManager.trackBankDetailsUpdate()
            view.showMessageDialog(state.error.message)
        }
    }

    private fun onObradexError(error: Throwable) {
        RxErrorHandler.onUnHandledError(error)
    }

    // Depends on the teletransmission state of the currently selected beneficiary.
    private fun navigateByBeneficiaries(beneficiaries: List<Beneficiary>) {
        // An empty list, or one with no identifier matching the selected beneficiary, opens
        // nothing.
        beneficiaries.firstOrNull {
            it.identifier == beneficiaryManager.getBeneficiary()?.identifier
        }?.let {
            // Only ENABLED opens the e-claim form. Any code outside these four opens nothing,
            // because the when has no else.
            when (it.teletransmissionStateCode) {
                DeliveryMode.ENABLED.code -> navigator.openEClaimForm()

                DeliveryMode.MAIL_ONLY.code -> navigator.openRemoteTransmission()

                DeliveryMode.PENDING.code -> navigator.openRemoteTransmission()

                DeliveryMode.DISABLED.code -> navigator.openRemoteTransmission()
            }
        }
    }

    private fun navigateAfterLoad(beneficiaries: List<Beneficiary>, ediStatus: EdiStatus) {
        // Without remote transmission the e-claim form always opens, whatever the beneficiaries or
        // status.
        if (hasRemoteTransmission) {
            // isObradexActive decides whether the EDI status or the selected beneficiary's code
            // picks the screen.
            if (beneficiaryManager.isObradexActive()) {
                navigateByStatus(ediStatus)
            } else {
                navigateByBeneficiaries(beneficiaries)
            }
        } else {
            navigator.openEClaimForm()
        }
    }

    private fun navigateByStatus(ediStatus: EdiStatus) {
        // Order matters: "all beneficiaries" is checked before "at least one", and every unmatched
        // status opens the remote transmission screen.
        when {
            ediStatus.isEdiAllBeneficiaries() -> navigator.openEClaimForm()

            ediStatus.isAtLeastOneActiveEdi() -> {
                // Example: if some but not all beneficiaries are on EDI and isFlag is false, the
                // activation step opens. If isFlag is true, the form opens directly.
                if (beneficiaryManager.isFlag()) {
                    navigator.openEClaimForm()
                } else {
                    navigator.openEClaimActivationStep()
                }
            }

            ediStatus.isEdiNotPossibleForAll() -> navigator.openRemoteTransmission()

            ediStatus.isEdiActivationPending() -> navigator.openRemoteTransmission()

            else -> navigator.openRemoteTransmission()
        }
    }

    private fun navigateByEmail() {
        val email = obradexManager.getEmail()
        // Null and blank both open the e-mail step instead of loading beneficiaries.
        if (email.isNullOrBlank()) {
            navigator.openEClaimMailStep()
        } else {
            // On this path both the beneficiary list and the EDI status come from obradexManager.
            navigateAfterLoad(obradexManager.beneficiaries, obradexManager.getEdiStatus())
        }
    }

    private fun onBeneficiaryUpdated(view: PresenterMessageView<*>, state: UiState<*>) {
        view.setTagEnabled(this::class.java.simpleName, state.loading)

        if (state is SuccessState<*>) {
            navigateAfterLoad(beneficiaryManager.beneficiaries, obradexManager.getEdiStatus())
        } else if (state is ErrorState<*>) {
            // Errors here use showError rather than a dialog, and nothing is tracked.
            view.showError(state.error.message)
        }
    }

    private fun onBeneficiaryError(error: Throwable) {
        RxErrorHandler.onUnHandledError(error)
    }

    /**
     * start always calls this first, before checking whether obradex is available.
     */
    fun clearManagers() {
        beneficiaryManager.clearBeneficiaryCache()
        obradexManager.clearSession()
        attachmentManager.clearAll()
    }

    /**
     * Initializes obradex if it is available and opens the by-post screen otherwise.
     */
    fun start(view: PresenterMessageView<*>): Disposable {
        // Clear all manager data
        clearManagers()

        return if (obradexManager.isObradexAvailable()) {
            loadObradex(view)
        } else {
            navigator.openEClaimMailOnly()

            // Nothing asynchronous runs in this branch, so an empty Disposable keeps the return
            // type the same for callers.
            Disposables.empty()
        }
    }

    /**
     * On success, navigation uses the list from beneficiaryManager, not the one held by
     * obradexManager.
     */
    fun updateEmail(view: PresenterMessageView<*>, email: String): Disposable {
        // Uses the same scheduling and error routing as loadObradex, but states go to
        // onBeneficiaryUpdated.
        return RxErrorHandler
                .handleErrors(beneficiaryManager.updateBeneficiaryEmail(email).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()))
                .subscribe({ onBeneficiaryUpdated(view, it) }, { onBeneficiaryError(it) })
    }
}
