package app.refund.invoice

/**
 * Told when the member asks to see the invoices of an e-claim.
 */
interface ObradexDisplayInvoiceListener {

    /**
     * The invoices are to be shown. Does nothing unless the receiver shows them.
     */
    fun onInvoicesDisplayed() {}

    /**
     * The display-invoices button was clicked: the invoices are shown.
     */
    fun onDisplayInvoiceClick() = onInvoicesDisplayed()
}
