/*
 * Callback delivering a document's id and its string content.
 */
package attachment

interface DocumentCallback {

    fun onDocumentReady(
        id: Long,
        content: String
    )
}
