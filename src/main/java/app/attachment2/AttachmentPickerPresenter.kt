/*
 * Keeps one group of attachments in AttachmentStore in step with the AttachmentViewModel rows the
 * view shows. A file is stored first and only then given a row. onImageReady sends it through
 * attachCroppedFile, which reads it, checks the size, Base64-encodes it and stores it. Names
 * arrive later through onDocumentReady and go to both rows and store. Each resume rebuilds the
 * rows from the store. onAttachmentNameChosen leaves the screen only once every row has a name.
 */
package app.attachment2

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import app.core.settings.AppState
import app.core.settings.FileUtils
import app.core.settings.IntentChooser
import app.resources.AttachmentListView
import app.resources.R
import attachment.AttachmentStore
import viewmodel.AttachmentViewModel
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.models.messaging.Attachment
import utils.FileManager
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream

class AttachmentPickerPresenter(view: AttachmentView,
                                navigator: AttachmentListView,
                                private val attachmentManager: AttachmentStore,
                                private val fileManager: FileManager,
                                private val attachmentGroupId: Int,
                                private val attachmentTypePicker: Int,
                                private val maxFileCount: Int) : MvpPresenter<AttachmentListView, AttachmentView>(view, navigator), AttachmentPresenter {

    /**
     * Rows shown by the view; rebuilt from the store on resume and on validation, and edited in
     * place by the pick, delete and naming callbacks.
     */
    private val attachmentViewModels: MutableList<AttachmentViewModel> = ArrayList()

    // The picker opens by itself only on the first resume with an empty group
    private var isPickerPending = true

    data class FactoryParameters(
            val attachmentGroupId: Int,
            val attachmentTypePicker: Int,
            val maxFileCount: Int)

    override fun requestSendCredential(title: String) {
        val intent = IntentChooser.createIntent(*AppState.allowedMimeTypes())
        view.startActivitySafely(Intent.createChooser(intent, title), 2306)
    }

    /**
     * Returns true only when the file was stored. Images are recompressed through FileManager and
     * other files are copied as read. The raw byte count plus the group's stored total must stay
     * below 10485760, so an equal total is already rejected, e.g. 6000000 stored plus 4485760 new.
     * A blank Base64 result returns false without an error message.
     */
    override fun attachCroppedFile(file: File, attachmentId: Long): Boolean {
        val baos: ByteArrayOutputStream = when (file.extension) {
            "jpeg", "jpg", "png" -> fileManager.compressImage(fileManager.getCompressFormat(), 100, file)
            else -> FileUtils.readToOutputStream(FileInputStream(file))
        }
        if (baos.size() + attachmentManager.totalSize(attachmentGroupId) >= 10485760L)
            view.showErrorRes(R.string.too_big_file_error)
        else {
            val encoded = fileManager.encodeToBase64(baos)
            if (encoded.isNotBlank()) {
                attachmentManager.add(attachmentGroupId, createAttachment(file, attachmentId, encoded, baos))
                // A cropped file replaces the stored one: it keeps the name the row already has
                attachmentViewModels.find { it.id == attachmentId && it.name.isNotBlank() }?.let { updateAttachmentNames(attachmentId, it.name) }
                return true
            }
        }
        return false
    }

    /**
     * The list removal goes by AttachmentViewModel equality, while the store removal goes by id.
     */
    override fun onSelected(attachmentViewModel: AttachmentViewModel) {
        attachmentViewModels.remove(attachmentViewModel)
        attachmentManager.removeById(attachmentGroupId, attachmentViewModel.id)
        view.showAttachments(attachmentViewModels)
    }

    /**
     * A maxFileCount of -1 lifts the limit; otherwise with a limit of 3, two stored files allow a
     * pick and three do not.
     */
    override fun isAllowedToPick() = maxFileCount == -1 || attachmentManager.getGroup(attachmentGroupId).size < maxFileCount

    override fun onImageReady(file: File) {
        if (file.exists()) {
            val id = file.hashCode().toLong()
            if (attachCroppedFile(file, id)) {
                // The new row has an empty name, so refreshAndValidate flags it until
                // onDocumentReady supplies one.
                attachmentViewModels.add(AttachmentViewModel(id, "", getExtensionWithDot(file.name)))
                view.showAttachments(attachmentViewModels)
            }
        } else {
            view.showErrorRes(R.string.e_image_invalid_title)
        }
    }

    /**
     * Rows keep the bare name, while stored entries get it plus their extension, e.g. "invoice"
     * with ".pdf" becomes "invoice.pdf".
     */
    override fun onDocumentReady(id: Long, name: String) {
        attachmentViewModels.filter { it.id == (id) }.forEach { attachmentViewModel -> attachmentViewModel.name = name }
        updateAttachmentNames(id, name)
    }

    override fun onUpdated(attachmentViewModel: AttachmentViewModel) {
        // PDFs are refused cropping; any other row launches a crop for each stored attachment with
        // its id, using the stored URI.
        if (".pdf" == attachmentViewModel.extension) {
            view.showErrorRes(R.string.pdf_crop_error);
        } else {
            attachmentManager.getGroup(attachmentGroupId).filter { it.id == (attachmentViewModel.id) }.forEach { view.launchCrop(it.uri, it.id) }
        }
    }

    override fun onAttachmentNameChosen(defaultAttachmentName: String) {
        // Goes back only when every row has a name; an empty list passes.
        if (refreshAndValidate()) navigator.goBack()
    }

    override fun onCameraUriReady(uri: Uri?) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Without a URI the capture intent carries no EXTRA_OUTPUT; the size limit is the same cap
        // attachCroppedFile enforces.
        if (uri != null) intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 10485760L)
        view.startActivitySafely(intent, 2305)
    }

    override fun resume() {
        super.resume()
        loadAttachments()
        view.bindAddButton(attachmentTypePicker)
        view.showAttachments(attachmentViewModels)
        // Emptiness is checked on the store, not the rows, and clearing the flag keeps a group
        // emptied later from reopening the request.
        if (isPickerPending && attachmentManager.getGroup(attachmentGroupId).isEmpty()) {
            view.requestPermission(attachmentTypePicker)
            isPickerPending = false
        }
    }

    private fun updateAttachmentNames(attachmentId: Long, name: String) {
        attachmentManager.getGroup(attachmentGroupId)
                .filter { it.id == attachmentId }
                .forEach {
                    it.name = "$name${it.extension}"
                    it.nameWithoutExt = name
                }
    }

    private fun refreshAndValidate(): Boolean {
        // Each row is rebuilt with false as its fourth argument and an error resource when its
        // name is blank; the list contents are then swapped and re-shown.
        val models = attachmentViewModels.map {
            AttachmentViewModel(it.id, it.name, it.extension, false,
                    if (it.name.isBlank()) R.string.t_confirm_attachment_name else null)
        }
        attachmentViewModels.clear()
        attachmentViewModels.addAll(models)
        view.showAttachments(attachmentViewModels)
        return attachmentViewModels.all { it.errorRes == null }
    }

    /**
     * Name and extension both start as the dotted extension of the file name FileManager resolves
     * for the URI, and nameWithoutExt stays empty until updateAttachmentNames runs; size is the
     * byte count before encoding.
     */
    private fun createAttachment(file: File, attachmentId: Long, encodedString: String, baos: ByteArrayOutputStream): Attachment {
        return Attachment().apply {
            val uri = fileManager.getUri(file)
            val name = getExtensionWithDot(fileManager.getFileName(uri))
            this.id = attachmentId
            this.encoded = encodedString
            mimeType = fileManager.getMimeType(uri)
            size = baos.size()
            this.uri = uri
            extension = name
            this.name = name
            nameWithoutExt = ""
        }
    }

    /**
     * Returns the text after the last dot with a leading dot, e.g. "scan.page.jpg" gives ".jpg",
     * and "" when the name has no dot.
     */
    private fun getExtensionWithDot(fileName: String): String = if (fileName.contains(".")) {
        val parts = fileName.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
        ".${parts[parts.size - 1]}"
    } else ""

    private fun loadAttachments() {
        attachmentViewModels.clear()
        // Rows take the stored nameWithoutExt as their name, so an attachment that was never named
        // reloads as an unnamed row.
        attachmentViewModels.addAll(attachmentManager.getGroup(attachmentGroupId).map { AttachmentViewModel(it.id, it.nameWithoutExt, it.extension, false) })
    }
}
