package app.refund.bill

/**
 * One invoice of an e-claim as shown in the lists: its product lines, the amount already
 * formatted with its currency, the country of care and the registration number (empty when
 * there is none).
 */
data class ObradexBillItem(
    val id: String,
    val products: List<Product>,
    val amount: String,
    val country: String,
    val registrationNumber: String,
    /** Over the e-claim threshold (its original is posted); the pending screen counts these. */
    val overThreshold: Boolean = false
) {
    /** One product line of the invoice, shown by its name. */
    data class Product(val name: String)
}
