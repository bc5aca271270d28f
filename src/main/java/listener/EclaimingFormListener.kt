package listener

/**
 * Actions of the e-claim form itself: its name, a new invoice and sending the claim.
 */
interface EclaimingFormListener {
    fun setObradexName(name: String)
    fun addInvoice()
    fun submit()
}
