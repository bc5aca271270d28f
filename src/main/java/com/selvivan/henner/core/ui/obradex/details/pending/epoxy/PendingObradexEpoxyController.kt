/*
 * Builds the Epoxy list for a pending Obradex request from viewModel in a fixed order, with
 * header, step and address rows always present. Submission state decides between a
 * display-invoices button before submission and per-bill rows plus a file button after it. The
 * edit/delete row is added only when at least one of those actions is allowed. Nothing is added
 * while viewModel is null. Changes to viewModel or showCountry take effect only on the next
 * buildModels run, because that is the only place they are read.
 */
package com.selvivan.henner.core.ui.obradex.details.pending.epoxy

import android.content.res.Resources
import app.callback.ClickCallback
import com.airbnb.epoxy.EpoxyController
import listener.EclaimingEditDeleteListener as ObradexEditDeleteListener
import app.refund.view.DisplayFileModel
import app.refund.view.DisplayInvoiceCountModel
import app.refund.view.EditDeleteButtonsModel
import app.refund.view.InvoiceCountModel
import app.refund.view.InvoiceModel
import app.refund.invoice.ObradexDisplayInvoiceListener
import viewmodels.PendingEclaimingViewModel as PendingObradexViewModel
import app.resources.ResPlurals
import app.ui.text.ReferenceTextModel
import app.ui.text.ResourceTextModel

class PendingObradexEpoxyController(
    private val resources: Resources,
    private val onDisplayFileClick: ClickCallback<Unit>,
    private val obradexDisplayInvoiceListener: ObradexDisplayInvoiceListener,
    private val obradexEditDeleteListener: ObradexEditDeleteListener
) : EpoxyController() {

    var viewModel: PendingObradexViewModel? = null
    var showCountry: Boolean = true
    /**
     * Running 1-based position of the bill being added; it is reset at the start of each build so
     * numbering does not carry over from the previous build.
     */
    private var invoiceIndex = 1

    override fun buildModels() {
        viewModel?.let {
            PendingHeaderModel(pendingObradexViewModel = it)
                .id("PendingHeaderEpoxyModel")
                .addTo(this)

            // The count selects the plural form and is also the first format argument, with the
            // amount second; for example, in English a count of 1 selects the singular form.
            val exceedingAmount = resources.getQuantityString(
                ResPlurals.exceedingInfo,
                it.exceedingCount(),
                it.exceedingCount(),
                it.exceedingAmount()
            )
            ExceedingInfoModel(content = exceedingAmount)
                .id("ExceedingInfoEpoxyModel")
                .addTo(this)

            ResourceTextModel()
                .id("LastStepTitleEpoxyModel")
                .addTo(this)

            ReferenceTextModel(it.reference())
                .id("FirstStepEpoxyModel")
                .addTo(this)

            InvoiceCountModel(it.bills().size)
                .id("InvoiceDetailsTitleEpoxyModel")
                .addTo(this)

            // Only one of two invoice layouts is added: this button before submission, or the
            // per-bill rows and file button after it.
            DisplayInvoiceCountModel(
                obradexDisplayInvoiceListener = obradexDisplayInvoiceListener,
                invoiceCount = it.bills().size
            )
                .id("DisplayInvoiceEpoxyModel")
                .addIf(!it.isSubmitted(), this)

            invoiceIndex = 1

            // Each row is keyed by its bill's id, and Epoxy needs ids to be unique within a build.
            // invoiceIndex advances even when a row is skipped, so it always equals the bill's
            // 1-based position; for example, the third bill gets 3.
            it.bills().forEach { bill ->
                InvoiceModel(
                    invoice = bill,
                    invoiceIndex = invoiceIndex,
                    showCountry = showCountry
                )
                    .id(bill.id)
                    .addIf(it.isSubmitted(), this)
                invoiceIndex++
            }

            DisplayFileModel(onDisplayFileClick = onDisplayFileClick)
                .id("DisplayRefundDetailsEpoxyModel")
                .addIf(it.isSubmitted(), this)

            AddressStepsModel(address = it.address())
                .id("SecondAndThirdStepsEpoxyModel")
                .addTo(this)

            EditDeleteButtonsModel(
                canEditObradex = it.canEdit(),
                canDeleteObradex = it.canDelete(),
                obradexEditDeleteListener = obradexEditDeleteListener
            )
                .id("EditObradexEpoxyModel")
                .addIf(it.canDelete() || it.canEdit(), this)
        }
    }
}
