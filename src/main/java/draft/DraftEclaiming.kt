package draft

import app.refund.bill.ObradexBillItem

/**
 * A draft e-claim, as its details screen shows it.
 */
data class DraftEclaiming(
    val name: String,
    val reference: String,
    /** The creation date, formatted. */
    val date: String,
    val status: String,
    val bills: List<ObradexBillItem>,
    val canEdit: Boolean,
    val canDelete: Boolean,
)
