/*
 * View contract for the pending-refund screen: show the refund model and reveal details.
 */
package app.refund.pending

import app.act.ActDetails
import app.resources.PresenterMessageView

interface RefundPendingView : PresenterMessageView<RefundPendingPresenter> {
    fun showRefund(refundPendingViewModel: ActDetails, showDetailedSpentAmount: Boolean)
    fun showDetails(visible: Boolean)
}
