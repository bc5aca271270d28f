package refundfile

/**
 * Receives the file rows of the refund details: the refund statement (PDF) and the confirmation
 * document of the e-claim the refund came from.
 */
interface RefundFileListener {
    fun onDisplayRefundFile(statementId: Int)
    fun onDisplayConfirmationFile(refundDemandId: Int)
}
