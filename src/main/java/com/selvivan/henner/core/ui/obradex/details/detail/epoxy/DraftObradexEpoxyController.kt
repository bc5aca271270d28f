/*
 * Builds a draft's detail list once draftObradex is set, and nothing while it is null. The rows
 * are a reference header, a blank spacer, the invoice count, one row per bill numbered from 1, a
 * display-file row, and edit/delete buttons. showCountry is passed to every invoice row.
 */
package com.selvivan.henner.core.ui.obradex.details.detail.epoxy

import com.airbnb.epoxy.EpoxyController
import app.refund.view.DisplayFileModel
import app.refund.view.EditDeleteButtonsModel
import app.refund.view.InvoiceCountModel
import app.refund.view.InvoiceModel
import app.refund.view.ReferenceDetailsModel
import app.refund.view.SimpleLayoutModel
import draft.DraftEclaiming
import listener.EclaimingEditDeleteListener

internal class DraftObradexEpoxyController(
    private val obradexEditDeleteListener: EclaimingEditDeleteListener,
    private val onDisplayFileClick: () -> Unit
) : EpoxyController() {

    var draftObradex: DraftEclaiming? = null
    var showCountry = true

    private var invoiceIndex = 1

    override fun buildModels() {
        draftObradex?.let { draft ->
            ReferenceDetailsModel(draft.name, draft.reference, draft.date).id("ObradexDetailsHeaderEpoxyModel").addTo(this)
            SimpleLayoutModel().id("BlankRowEpoxyModel").addTo(this)
            // Reset before the loop so each rebuild numbers bills 1, 2, 3 rather than continuing
            // from the previous build's count.
            invoiceIndex = 1
            InvoiceCountModel(draft.bills.size).id("InvoiceDetailsTitleEpoxyModel").addTo(this)
            draft.bills.forEach {
                // Each bill's own id is its Epoxy id, so bill ids must be distinct within a draft.
                InvoiceModel(it, invoiceIndex++, showCountry).id(it.id).addTo(this)
            }
            DisplayFileModel(onDisplayFileClick).id("DisplayRefundDetailsEpoxyModel").addTo(this)
            // The buttons row is left out only when both canDelete and canEdit are false.
            if (draft.canDelete || draft.canEdit) {
                EditDeleteButtonsModel(
                    canEditObradex = draft.canEdit,
                    canDeleteObradex = draft.canDelete,
                    obradexEditDeleteListener = obradexEditDeleteListener
                ).id("EditObradexEpoxyModel").addTo(this)
            }
        }
    }
}
