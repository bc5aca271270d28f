/*
 * Callbacks reporting that an attachment was selected or updated.
 */
package attachment

import viewmodel.AttachmentViewModel

interface AttachmentSelectionListener {
    fun onSelected(
        attachment: AttachmentViewModel
    )

    fun onUpdated(
        attachment: AttachmentViewModel
    )
}
