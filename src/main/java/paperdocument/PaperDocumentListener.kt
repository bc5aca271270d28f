package paperdocument

/**
 * Receives the "display refund details" row of the pending-document screens.
 */
interface PaperDocumentListener {
    fun onRequestDetailsClicked()
}
