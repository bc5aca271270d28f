/*
 * Turns the form view model and a few flags into the ordered Epoxy rows of the claim form: name,
 * invoice title, one row per invoice, an optional add-invoice row, an optional terms row and the
 * validation button. The public vars are plain state, and setting them builds nothing on its own.
 * buildModels reads them all again on the next rebuild. A missing invoice currency becomes an
 * empty string and a missing threshold amount becomes 0, which keeps each invoice row's threshold
 * warning hidden.
 */
package com.selvivan.henner.core.ui.obradex.create.form.epoxy

import attachment.AttachmentActionListener
import com.airbnb.epoxy.EpoxyController
import listener.EclaimingFormInvoiceListener
import listener.EclaimingFormListener
import listener.EclaimingTermsListener
import model.ObradexFormViewModel as FormViewModel

class ObradexFormEpoxyController(
    private val attachmentPickerService: AttachmentActionListener,
    private val obradexFormInvoiceListener: EclaimingFormInvoiceListener,
    private val obradexFormListener: EclaimingFormListener,
    private val obradexTermsListener: EclaimingTermsListener
) : EpoxyController() {

    var validateButtonEnabled: Boolean = false
    var obradexFormViewModel: FormViewModel? = null
    var showCountry: Boolean = false
    var showICDfor: Boolean = false

    /**
     * Builds nothing while obradexFormViewModel is null, so the list stays empty until a form is
     * set.
     */
    override fun buildModels() {
        obradexFormViewModel?.let { formViewModel ->
            NameEpoxyModel(formViewModel.refundName, obradexFormListener)
                    .id("ObradexFormNameEpoxyModel")
                    .addTo(this)

            InvoiceTitleEpoxyModel()
                    .id("ObradexFormInvoiceTitleEpoxyModel")
                    .addTo(this)

            // Invoice ids are derived from the invoice content and its number
            formViewModel.invoiceList.forEach { invoiceViewModel ->
                ObradexFormInvoiceEpoxyModel(
                        invoiceViewModel,
                        showCountry,
                        formViewModel.threshold,
                        obradexFormInvoiceListener,
                        attachmentPickerService,
                        invoiceViewModel.invoiceCurrency ?: "",
                        obradexFormViewModel?.thresholdAmount ?: 0F
                )
                        .id((invoiceViewModel.hashCode() + invoiceViewModel.invoiceNumber).toLong())
                        .addTo(this)
            }

            // Added while the form has fewer than ten invoices: with 9 the row appears, with 10 it
            // is left out.
            AddInvoiceEpoxyModel(obradexFormListener)
                    .id("ObradexFormAddInvoiceEpoxyModel")
                    .addIf(formViewModel.invoiceList.size < 10, this)

            ObradexFormTermsEpoxyModel(formViewModel.termsChecked, obradexTermsListener)
                    .id("ObradexFormTermsEpoxyModel")
                    .addIf(formViewModel.showTerms, this)

            // The id comes from Boolean.hashCode, which is 1231 for true and 1237 for false.
            // Toggling validateButtonEnabled therefore gives the button a new id, and Epoxy treats
            // it as a different row instead of rebinding the old one.
            ObradexFormButtonEpoxyModel(!formViewModel.showTerms, validateButtonEnabled, obradexFormListener)
                    .id(validateButtonEnabled.hashCode().toLong())
                    .addTo(this)

        }
    }
}
