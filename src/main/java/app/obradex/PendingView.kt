/*
 * Calls the presenter makes on the pending screen: PendingObradexFragment turns each into an epoxy
 * controller update or a PDF save.
 */
package app.obradex

import viewmodels.PendingEclaimingViewModel as PendingObradexViewModel
import app.resources.PresenterMessageView

interface PendingView : PresenterMessageView<PendingPresenter> {
    fun showViewModel(pendingObradexViewModel: PendingObradexViewModel)
    fun setShowCountry(showCountry: Boolean)
    fun showPdf(encodedPdf: String)
}
