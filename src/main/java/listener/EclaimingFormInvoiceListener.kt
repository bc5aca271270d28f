package listener

/**
 * Actions on one invoice card of the e-claim form; index is the invoice's position in the form.
 */
interface EclaimingFormInvoiceListener {
    fun setInvoiceComment(index: Int, comment: String)
    /** The invoice reference, kept in the ICD code field. */
    fun setInvoiceReference(index: Int, value: String)
    /** The invoice note, kept in the ICD label field. */
    fun setInvoiceNote(invoice: Int, note: String)
    fun setInvoiceAmount(index: Int, amount: String)
    /** Shows the comment field of the invoice, empty. */
    fun resetInvoice(index: Int)
    /** Opens the country of care picker for the invoice. */
    fun openAttachmentPicker(index: Int)
    /** Opens the beneficiary picker for the invoice. */
    fun openBeneficiaryPicker(index: Int)
    /** Opens the currency picker for the invoice. */
    fun openInvoiceBeneficiaries(index: Int)
    /** ICD code search. */
    fun onInfoClicked()
    /** ICD label search. */
    fun onCancelClicked()
    /** The country button of the invoice. */
    fun onBackPressed()
}
