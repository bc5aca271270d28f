package electronicdocument

/**
 * Receives the "send" button of the pending electronic-document screen.
 */
interface PendingElectronicDocumentListener {
    fun sendAttachments()
}
