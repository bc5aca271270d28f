/*
 * Builds the pending refund screen as a fixed sequence of Epoxy models from an ActDetails value.
 * First comes a header, then either a button to reveal details or the details themselves with one
 * of two spent-amount views. Next come a title, the request comment, the documents already sent
 * from the presenter, the attachment picker and the send button. Nothing is built while
 * refundPendingViewModel is null. Only updateAttachmentNumber triggers a rebuild here; changing
 * the public fields has no effect until requestModelBuild is called.
 */
package com.selvivan.henner.core.ui.refund.pending.electronicdocument.epoxy

import com.airbnb.epoxy.EpoxyController
import app.act.ActDetails
import app.documents.items.DocumentItem
import app.documents.items.EmptyDocumentItem
import app.refund.RefundPendingPresenter
import refunddetails.DisplayRefundDetailsEpoxyModel
import electronicdocument.PendingElectronicDocumentListener
import paperdocument.PaperDocumentListener
import app.refund.pending2.RefundAmountModel
import app.refund.pending2.RefundAmountsModel
import app.refund.pending2.RefundPendingModel
import app.refund.pending2.RefundTitleModel
import attachment.AttachmentActionListener
import com.selvivan.henner.core.ui.refund.details.epoxy.AmountSpentModel

class RefundPendingElectronicDocumentEpoxyController(
        private val pendingPaperDocumentListener: PaperDocumentListener,
        private val pendingElectronicDocumentListener: PendingElectronicDocumentListener,
        private val attachmentPickerService: AttachmentActionListener,
        private val presenter: RefundPendingPresenter
) : EpoxyController() {

    /**
     * This is changed only through updateAttachmentNumber and is shown by the picker model.
     */
    private var attachmentNumber = 0

    /**
     * This is passed to the picker as the attachment group id that its buttons report.
     */
    var refundActLineId: Int = 1

    var refundPendingViewModel: ActDetails? = null

    var showDetailedSpentAmount = false

    var showDetails = false

    override fun buildModels() {
        // The lambda parameter shadows the property, so the whole build reads one non-null
        // snapshot.
        refundPendingViewModel?.let { refundPendingViewModel ->
            RefundAmountsModel(refundPendingViewModel).id("RefundPendingHeaderEpoxyModel")
                    .addTo(this)

            // showDetails picks exactly one of the reveal button and the details model.
            DisplayRefundDetailsEpoxyModel(pendingPaperDocumentListener).id("DisplayRefundDetailsEpoxyModel")
                    .addIf(!showDetails, this)

            RefundPendingModel(refundPendingViewModel).id("ElectronicDocumentBeneficiaryDetailsEpoxyModel")
                    .addIf(showDetails, this)

            // With details shown, showDetailedSpentAmount chooses between the spent and expense
            // breakdown and the single spent amount; with details hidden, neither is added.
            AmountSpentModel(refundPendingViewModel.spentAmount, refundPendingViewModel.expenseAmount).id("AmountSpentEpoxyModel")
                    .addIf(showDetails && showDetailedSpentAmount, this)

            RefundAmountModel(refundPendingViewModel.spentAmount).id("SpentAmountEpoxyModel")
                    .addIf(showDetails && !showDetailedSpentAmount, this)

            RefundTitleModel().id("DocumentsNeededTitleEpoxyModel")
                    .addTo(this)

            CommentEpoxyModel(refundPendingViewModel.comment).id("DocumentsNeededRequestDetailModel")
                    .addTo(this)

            showSentDocuments()

            // The count is part of the id, so a change from 1 to 2 gives
            // "PickAttachmentActionEpoxyModel2" and Epoxy treats it as a new model.
            PickAttachmentActionEpoxyModel(attachmentNumber, refundActLineId, attachmentPickerService).id(
                    "PickAttachmentActionEpoxyModel${attachmentNumber}"
            )
                    .addTo(this)

            SendAttachmentActionEpoxyModel(pendingElectronicDocumentListener).id("SendAttachmentActionEpoxyModel")
                    .addTo(this)
        }
    }

    /**
     * The sent-documents title is added only when the presenter has items, followed by one item
     * per document.
     */
    private fun showSentDocuments() {
        if (presenter.getItems().isNotEmpty()) {
            EmptyDocumentItem().id("DocumentsSentTitleEpoxyModel").addTo(this)
            presenter.getItems().forEach {
                // Ids join code and label, so each document needs a distinct pair for its id to be
                // unique.
                DocumentItem(it.label, it.gedId, presenter).id("${it.code}${it.label}").addTo(this)
            }
        }
    }

    /**
     * This stores the count and schedules a rebuild so that the picker's label and id follow it.
     */
    fun updateAttachmentNumber(attachmentNumber: Int) {
        this.attachmentNumber = attachmentNumber
        requestModelBuild()
    }
}
