package viewmodels

import app.refund.bill.ObradexBillItem

/**
 * A sent e-claim waiting for its paper documents, as its details screen shows it. The functions
 * are the names the screen's rows read.
 */
data class PendingEclaimingViewModel(
    val reference: String,
    val amount: String,
    /** The creation date, formatted. */
    val expirationDate: String,
    /** The status label. */
    val label: String,
    val bills: List<ObradexBillItem>,
    /** The management unit address where the documents are posted. */
    val address: String,
    /** The threshold above which invoices are posted, formatted with its currency. */
    val threshold: String,
    val billsCount: Int,
    val isEligibleForReform: Boolean,
    val displayDeleteButton: Boolean,
    /** Set once the member asked to see the invoices. */
    val showMissingDocumentsTag: Boolean,
) {
    fun title() = label

    fun reference() = reference

    fun description() = expirationDate

    fun exceedingCount() = bills.count { it.overThreshold }

    fun exceedingAmount() = threshold

    fun bills() = bills

    fun isSubmitted() = showMissingDocumentsTag

    fun address() = address

    fun canEdit() = isEligibleForReform

    fun canDelete() = displayDeleteButton
}
