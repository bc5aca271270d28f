/*
 * Commands the presenter sends to the attachment screen: start cropping, request permissions, wire
 * the add button, launch pick intents and show the attachment list.
 */
package app.attachment2

import android.content.Intent
import android.net.Uri
import app.resources.PresenterMessageView
import viewmodel.AttachmentViewModel

interface AttachmentView : PresenterMessageView<AttachmentPresenter> {

    fun launchCrop(uriSrc: Uri, metadata: Long)

    fun requestPermission(attachmentTypes: Int)

    fun bindAddButton(attachmentTypes: Int)

    fun startActivitySafely(intent: Intent, requestCode: Int)

    fun showAttachments(attachmentViewModelList: List<AttachmentViewModel>)
}
