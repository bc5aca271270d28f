/*
 * Read-only fields for one refund entry, with the date and amount kept as strings.
 */
package app.refund.model

class RefundSummary (
    val id: Int,
    val beneficiaryName: String,
    val date: String,
    val amount: String,
    val title: String,
    val actFamilyCode: String,
    val countId: Int
)
