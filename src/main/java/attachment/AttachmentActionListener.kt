/*
 * Callbacks to open or remove the attachment at a position.
 */
package attachment

interface AttachmentActionListener {

    fun onRemove(
        position: Int
    )

    fun onOpen(
        position: Int
    )
}
