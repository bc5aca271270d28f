/*
 * Holds the state of the whole form: refund name, terms visibility and check, threshold text and
 * amount, and the invoices. equals and hashCode cover all six fields.
 */
package model

/**
 * View model for the Form screen
 */
data class ObradexFormViewModel(
    val refundName: String?,
    val showTerms: Boolean,
    val termsChecked: Boolean,
    val threshold: String,
    val thresholdAmount: Float,
    val invoiceList: MutableList<ObradexFormInvoiceViewModel>
) {

    @SuppressWarnings("CyclomaticComplexMethod")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ObradexFormViewModel
        if (refundName != other.refundName) return false
        if (showTerms != other.showTerms) return false
        if (termsChecked != other.termsChecked) return false
        if (threshold != other.threshold) return false
        if (thresholdAmount != other.thresholdAmount) return false
        // Compares invoices one by one, in order, through ObradexFormInvoiceViewModel.equals, so
        // forms whose invoices differ only in amount or currency still count as equal.
        if (invoiceList != other.invoiceList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = refundName?.hashCode() ?: 0
        result = 31 * result + (if (showTerms) 1 else 0)
        result = 31 * result + (if (termsChecked) 1 else 0)
        result = 31 * result + threshold.hashCode()
        result = 31 * result + thresholdAmount.hashCode()
        // invoiceList is mutable, so adding or removing invoices changes this hash; the list must
        // stay unchanged while the instance is in a set or used as a map key.
        result = 31 * result + invoiceList.hashCode()
        return result
    }
}
