package decompte.details

/**
 * Receives the "request reimbursement" button of a frozen statement's details.
 */
interface ReimbursementListener {
    fun onRequestReimbursement()
}
