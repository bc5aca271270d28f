/*
 * Lays out the confirmation screen as a fixed order of Epoxy rows: header, limit notice, title,
 * reference, invoices, address steps and buttons. Only the header, title and buttons appear
 * without a model. Invoices first show as a count row. When its listener fires, a flag flips and a
 * rebuild swaps in one row per invoice plus a file button.
 */
package com.selvivan.henner.core.ui.obradex.create.confirmation

import android.content.res.Resources
import com.airbnb.epoxy.EpoxyController
import com.selvivan.henner.core.ui.obradex.details.pending.epoxy.AddressStepsModel
import app.refund.view.DisplayFileModel
import app.refund.view.DisplayInvoiceCountModel
import app.refund.view.InvoiceModel
import app.refund.invoice.ObradexDisplayInvoiceListener
import app.ui.text.ReferenceTextModel
import app.ui.text.ResourceTextModel
import app.resources.ResPlurals
import app.resources.ResourceIds
import app.epoxy.ActionButtonsModel
import app.epoxy.BackgroundTextModel
import app.epoxy.ThresholdMessageModel

class ObradexConfirmationEpoxyController(
        val resources: Resources,
        private val onDisplayFileClick: () -> Unit,
        private val onDoneClicked: () -> Unit,
        private val onCreateClicked: () -> Unit
) : EpoxyController() {

    var model: ObradexConfirmationViewModel? = null
    var showCountry = true
    /**
     * Nothing here resets this flag to false, so once the invoices are expanded they stay expanded
     * for this controller's life, even if model is replaced.
     */
    private var areInvoicesDisplayed = false

    private val displayInvoiceListener = object : ObradexDisplayInvoiceListener {
        override fun onInvoicesDisplayed() {
            areInvoicesDisplayed = true
            this@ObradexConfirmationEpoxyController.requestModelBuild()
        }
    }

    override fun buildModels() {
        // With no model the header gets false; an invoiceCount of 3 gives true.
        ThresholdMessageModel((model?.invoiceCount ?: 0) > 0)
                .id("TitleOnlyHeader")
                .addTo(this)

        model?.also {
            // invoiceCount picks the plural form and is also the first format argument;
            // amountLimit is the second.
            BackgroundTextModel(resources.getQuantityString(ResPlurals.exceedingInfo, it.invoiceCount, it.invoiceCount, it.amountLimit), ResourceIds.exceedingInfoBackground)
                    .id("ExceedingInfoEpoxyModel")
                    .addTo(this)
        }

        ResourceTextModel()
                .id("LastStepTitleEpoxyModel")
                .addTo(this)

        model?.also {
            ReferenceTextModel(it.reference)
                    .id("FirstStepEpoxyModel")
                    .addTo(this)
        }

        model?.also {
            if (!areInvoicesDisplayed) {
                DisplayInvoiceCountModel(displayInvoiceListener, it.invoiceCount)
                        .id("DisplayInvoiceEpoxyModel")
                        .addTo(this)
            } else {
                // Numbering starts at 1 and goes up by one per invoice, so three invoices are
                // shown as 1, 2 and 3.
                var counter = 1
                it.invoices.forEach {
                    InvoiceModel(it, counter++, showCountry)
                            .id(it.id)
                            .addTo(this)
                }
                DisplayFileModel(onDisplayFileClick)
                        .id("DisplayRefundDetailsEpoxyModel")
                        .addTo(this)
            }
        }

        model?.also {
            AddressStepsModel(it.managementUnitAddress)
                    .id("SecondAndThirdStepsEpoxyModel")
                    .addTo(this)
        }

        ActionButtonsModel(onDoneClicked, onCreateClicked)
                .id("ConfirmationButtonFooter")
                .addTo(this)
    }
}
