/*
 * Epoxy controller that turns one ActDetails into the rows of a pending paper-document refund
 * screen. Callers set refundPendingViewModel and the two flags, then request a model build.
 * buildModels always starts with the amounts header and ends with the address row, and the flags
 * choose the rows in between.
 */
package com.selvivan.henner.core.ui.refund.pending.paperdocument.epoxy

import app.act.ActDetails
import app.refund.pending2.RefundAmountModel
import app.refund.pending2.RefundAmountsModel
import app.refund.pending2.RefundPendingModel
import com.airbnb.epoxy.EpoxyController
import com.selvivan.henner.core.ui.refund.details.epoxy.AmountSpentModel
import refunddetails.DisplayRefundDetailsEpoxyModel
import paperdocument.PaperDocumentListener

class RefundPaperDocumentEpoxyController(
        private val paperDocumentListener: PaperDocumentListener
) : EpoxyController() {

    /**
     * While this is null, buildModels adds no rows, so the list stays empty.
     */
    var refundPendingViewModel: ActDetails? = null
    var showDetails: Boolean = false
    var showDetailedSpentAmount: Boolean = false

    override fun buildModels() {
        refundPendingViewModel?.run {
            RefundAmountsModel(this)
                    .id("PaperDocumentHeader")
                    .addTo(this@RefundPaperDocumentEpoxyController)

            // When collapsed, only a row bound to paperDocumentListener is shown. When expanded,
            // the beneficiary details and exactly one spent-amount row are shown.
            if (showDetails) {
                RefundPendingModel(this)
                        .id("PaperDocumentBeneficiaryDetails")
                        .addTo(this@RefundPaperDocumentEpoxyController)

                // The two addIf calls use opposite conditions. If showDetailedSpentAmount is true,
                // only AmountSpentModel is added; otherwise only RefundAmountModel is added.
                AmountSpentModel(spentAmount, expenseAmount)
                        .id("AmountSpentEpoxyModel")
                        .addIf(showDetailedSpentAmount, this@RefundPaperDocumentEpoxyController)

                RefundAmountModel(spentAmount)
                        .id("PaperDocumentSpentAmount")
                        .addIf(!showDetailedSpentAmount, this@RefundPaperDocumentEpoxyController)

            } else {
                DisplayRefundDetailsEpoxyModel(paperDocumentListener)
                        .id("DisplayRefundDetailsEpoxyModel")
                        .addTo(this@RefundPaperDocumentEpoxyController)
            }

            RefundPaperDocumentAddressEpoxyModel(this)
                    .id("PaperDocumentAddress")
                    .addTo(this@RefundPaperDocumentEpoxyController)

        }
    }

}
