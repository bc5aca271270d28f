/*
 * Presenter side of the attachment screen. The fragment reports ready files, camera URIs, cropped
 * images and chosen names to it, and asks isAllowedToPick before any picking starts.
 */
package app.attachment2

import android.net.Uri
import attachment.AttachmentSelectionListener
import attachment.DocumentCallback
import com.selvivan.android.mvp.BasePresenter
import java.io.File

interface AttachmentPresenter : BasePresenter, DocumentCallback,
    AttachmentSelectionListener {

    fun onImageReady(file: File)

    fun requestSendCredential(title: String)

    fun attachCroppedFile(file: File, attachmentId: Long): Boolean

    fun onCameraUriReady(uri: Uri?)

    fun onAttachmentNameChosen(name: String)

    fun isAllowedToPick(): Boolean
}
