/*
 * Callbacks the refund details presenter uses: one renders the details, and the other hands over a
 * Base64 PDF.
 */
package app.refund.details

import app.refund.details.model.RefundDetailsViewModel
import app.resources.PresenterMessageView

interface RefundDetailsView : PresenterMessageView<RefundActionsPresenter> {
    fun showRefundDetails(viewModel: RefundDetailsViewModel, showDetailedSpentAmount: Boolean)
    fun showPdf(encodedPdf: String)
}
