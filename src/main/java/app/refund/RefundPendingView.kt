/*
 * What the refund presenter asks of its screen: show refund data, refresh, save PDF, update
 * counts, toggle progress.
 */
package app.refund

import app.act.ActDetails
import app.resources.PresenterMessageView

interface RefundPendingView : PresenterMessageView<RefundPendingPresenter> {
    fun showDetails()
    fun refreshList()
    fun showPdf(pdf: String)
    fun updateAttachmentNumber(itemToAddCount: Int)
    fun showRefundPending(activeRequest: ActDetails, isDetailedSpentAmountVisible: Boolean, id: Int)
    fun setImmersive(active: Boolean)
}
