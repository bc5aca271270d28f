/*
 * Tracks each choice with RefundTracking before acting on it. Confirming starts the
 * ObradexPresenter flow with this dialog's view, and declining sends the navigator back to the
 * second tab. Pausing dismisses the dialog before the base pause runs.
 */
package obradex.dialog

import com.selvivan.android.mvp.MvpPresenter
import app.resources.AttachmentListView
import app.analytics.RefundTracking
import obradex.presenter.ObradexPresenter

/**
 * Implementation for [ObradexEndDialogPresenter]
 */
class ObradexEndDialogPresenterImpl(
    view: ObradexEndDialogView,
    navigator: AttachmentListView,
    private val reimbursementTagManager: RefundTracking,
    private val obradexCreator: ObradexPresenter
) : MvpPresenter<AttachmentListView, ObradexEndDialogView>(view, navigator),
    ObradexEndDialogPresenter {

    override fun confirmObradex() {
        reimbursementTagManager.trackObradexPopup(true)
        obradexCreator.start(view)
    }

    override fun cancelObradex() {
        reimbursementTagManager.trackObradexPopup(false)
        navigator.backToSecondTab()
    }

    override fun pause() {
        view.dismissDialog()
        super.pause()
    }
}
