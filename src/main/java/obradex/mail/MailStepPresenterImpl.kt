/*
 * Presenter for the email step. On resume it records the screen, resets the obradex managers and
 * prefills the stored email. It then shows the advertising block with a formatted threshold and
 * hides the badge when asked to. submitEmail validates before tracking and updating, and onSkip
 * clears a flag and hides the block.
 */
package obradex.mail

import app.analytics.RefundTracking
import app.resources.AttachmentListView
import app.reimbursement.ObradexManager
import app.reimbursement.ObradexRepository
import com.selvivan.android.mvp.MvpPresenter
import obradex.presenter.ObradexPresenter
import app.core.settings.AmountFormatter

class MailStepPresenterImpl(
    view: MailStepView,
    navigator: AttachmentListView,
    private val obradexBeneficiaryManager: ObradexRepository,
    private val obradexManager: ObradexManager,
    private val reimbursementTagManager: RefundTracking,
    private val obradexCreator: ObradexPresenter,
    private val showNewBadge: Boolean,
    private val showAdvertising: Boolean,
) : MvpPresenter<AttachmentListView, MailStepView>(view, navigator), MailStepPresenter {

    /**
     * The empty threshold makes the view fall back to its short ad text, though the block is
     * hidden anyway.
     */
    override fun onSkip() {
        obradexBeneficiaryManager.clearFlag()
        view.showThreshold(
            isObradexEnabled = false,
            obradexThreshold = "",
            showNewBadge = showNewBadge
        )
    }

    override fun resume() {
        super.resume()
        reimbursementTagManager.showObradexMailStepScreen()
        obradexCreator.clearManagers()
        view.setEmail(obradexManager.getEmail())

        val configuration = obradexManager.obradexInitializationResponse.threshold

        // A threshold of exactly 0f becomes "" so the view shows the short text; any other amount
        // is formatted with its currency code.
        val threshold: String = if (configuration.montantSeuil == 0f) {
            ""
        } else {
            AmountFormatter.format(configuration.montantSeuil, configuration.codeDeviseSeuil)
        }

        val showAd = obradexBeneficiaryManager.isFeatureEnabled()
        view.showThreshold(
            isObradexEnabled = showAd,
            obradexThreshold = threshold,
            showNewBadge = showNewBadge
        )

        // The badge is hidden only when showNewBadge is false; otherwise it is left as the layout
        // shows it.
        if (showNewBadge.not()) {
            view.hideBadge()
        }
    }

    override fun submitEmail(email: String) {
        if (EmailValidator.isValid(email)) {
            reimbursementTagManager.trackEmailCompleted()

            // The handle returned by updateEmail is added to the auto-dispose list.
            addToAutoDisposeList(obradexCreator.updateEmail(view, email))
        } else {
            view.showEmailError()
        }
    }
}
