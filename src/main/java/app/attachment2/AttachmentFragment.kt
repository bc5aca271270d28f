/*
 * Lets the user add attachments from the camera or from files, crop them and see them listed,
 * while the presenter makes the decisions. The presenter is resolved lazily through Kodein with
 * parameters from the arguments, and this fragment is bound as its AttachmentView. The add button
 * checks the presenter, asks for permissions, then hands a file or a camera URI to the presenter;
 * results come back through onActivityResult. cameraFile is set when the camera permission is
 * granted and read when the camera result arrives, while pendingAttachmentId is set by launchCrop
 * and passed along with the crop output.
 */
package app.attachment2

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.settings.FileUtils
import app.core.settings.ImageUtils
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import h8.TypeReference
import app.injection.closestInjector
import app.injection.instance
import app.injection.withArgument
import app.resources.BaseScreenFragment
import app.resources.LayoutIds
import app.resources.ResourceIds2
import app.resources.ViewIds
import viewmodel.AttachmentViewModel
import attachment.UCropLauncher
import com.selvivan.henner.core.ui.attachment.epoxy.AttachmentEpoxyController
import com.selvivan.henner.core.views.widgets.LoaderButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.FileInputStream
import java.util.Date

class AttachmentFragment : BaseScreenFragment<AttachmentPresenter>(), AttachmentView {

    private lateinit var epoxyController: AttachmentEpoxyController
    private lateinit var addAttachmentButton: FloatingActionButton
    /**
     * Id that launchCrop stores for the crop result. It is reset to 0 on a cancelled result or a
     * null-data result, and otherwise stays until the next launchCrop.
     */
    private var pendingAttachmentId: Long = 0L
    /**
     * Photo target created when the camera permission is granted. The camera result branch needs
     * it to be non-null.
     */
    private var cameraFile: File? = null

    /////////////////////////
    // Inherited methods
    /////////////////////////
    override val defaultLayout: Int get() = layoutId

    /**
     * The first access triggers presenterLazy, so arguments must already be set by then.
     */
    override val presenter: AttachmentPresenter get() {
        return presenterLazy.value
    }

    /**
     * Binding this fragment as AttachmentView lets the injected presenter receive the screen as
     * its view.
     */
    override fun provideOverridingModule(): Kodein.Module = Kodein.Module {
        bind<AttachmentView>() with instance(this@AttachmentFragment)
    }

    /////////////////////////
    // Private methods
    /////////////////////////
    private val layoutId: Int = LayoutIds.fragment_attachment

    /**
     * Missing arguments fall back to group 0, picker type 0 and max count -1.
     */
    private val presenterLazy: Lazy<AttachmentPresenter> = lazy {
        val factoryParameters = AttachmentPickerPresenter.FactoryParameters(
            arguments?.getInt("attachmentGroupId") ?: 0,
            arguments?.getInt("attachmentTypePicker") ?: 0,
            arguments?.getInt("maxFileCount") ?: -1
        )
        closestInjector().value
            .withArgument(object : TypeReference<AttachmentPickerPresenter.FactoryParameters>() {}, factoryParameters)
            .instance(object : TypeReference<AttachmentPresenter>() {}, null)
    }

    /**
     * addAttachmentButton is assigned in onViewCreated, so this must only be called after that.
     */
    override fun bindAddButton(attachmentType: Int) {
        addAttachmentButton.setOnClickListener {
            onAddClicked(attachmentType, it)
        }
    }

    /**
     * The presenter decides whether another attachment may be picked. If it refuses, a warning
     * dialog is shown and no permission is requested.
     */
    private fun onAddClicked(attachmentType: Int, view: View) {
        if(presenter.isAllowedToPick()) {
            requestPermission(attachmentType)
        }
        else {
            showMessageDialogRes(ResourceIds2.pick_attachment_alarm)
        }
    }

    /**
     * Copies the content behind a URI into the cache directory under its resolved name, falling
     * back to "file" when no name is found. Any exception while opening or copying shows the
     * generic error and returns null, so the caller attaches nothing.
     */
    private fun copyUriToCache(uri: Uri, context: Context): File? {
        try {
            val parcelFileDescriptor =
                context.contentResolver?.openFileDescriptor(uri, "r")
            val inputStream =
                FileInputStream(parcelFileDescriptor?.fileDescriptor)
            val fileName = resolveFileName(uri, context) ?: "file"
            // Only the last path segment is kept so the copy stays inside the cache directory
            val file = File(context.cacheDir, File(fileName).name)
            FileUtils.copyToFile(inputStream, file)
            return file
        } catch (e: Exception) {
            // A failed copy yields no file and the generic error
            showMessageDialogRes(ResourceIds2.error_generic)
        }
        return null
    }

    /**
     * For content URIs the display name comes from the provider. If that yields nothing, the last
     * segment of the path is used instead, so the path "/docs/scan.jpg" cuts after the last '/'
     * and gives "scan.jpg". A path with no '/' is returned whole.
     */
    private fun resolveFileName(uri: Uri, context: Context): String? {
        var result : String? = null
        if (uri.scheme == "content") {
            val cursor = context.contentResolver?.query(uri, null, null, null, null)
            cursor?.use {
                if (it.moveToFirst()) {
                    result = it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            }
        }
        if (result == null) {
            result = uri.path
            val cut = result!!.lastIndexOf('/')
            if (cut != -1) {
                result = result!!.substring(cut + 1)
            }
        }
        return result
    }

    /**
     * Hands the presenter a fixed temporary name taken from resources.
     */
    private fun onLoaderClicked(view: View) {
        presenter.onAttachmentNameChosen(getString(ResourceIds2.attachment_name_temp))
    }

    /**
     * Creates an empty crop destination file named after the current time in milliseconds. It also
     * keeps metadata so that the crop result can be tied back to its attachment.
     */
    override fun launchCrop(uriSrc: Uri, metadata: Long) {
        val uriDestination = Uri.fromFile(FileUtils.newCropFile(context,
            Date().time.toString()).apply {
            createNewFile()
        })
        pendingAttachmentId = metadata
        UCropLauncher.startCrop(this,
            uriSrc,
            uriDestination)
    }

    /**
     * A type equal to CAMERA_REQUEST_CODE asks for the camera permission. Below API 33 any other
     * type asks for the storage permissions. From API 33 no permission is requested, and the
     * presenter is called at once, just as after a granted storage request.
     */
    override fun requestPermission(attachmentTypes: Int) {
        if (attachmentTypes == CAMERA_REQUEST_CODE) {
            requestPermissions(
                arrayOf(Manifest.permission.CAMERA),
                CAMERA_PERMISSION_REQUEST_CODE
            )
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            requestPermissions(
                arrayOf(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                ),
                FILE_REQUEST_CODE
            )
        } else {
            presenter.requestSendCredential(getString(ResourceIds2.refund_details_send_credential))
        }
    }

    /**
     * When no app can handle the intent, a dialog is shown instead of letting the exception
     * propagate.
     */
    override fun startActivitySafely(intent: Intent, requestCode: Int) {
        try {
            startActivityForResult(intent, requestCode)
        } catch(e: ActivityNotFoundException) {
            showMessageDialogRes(ResourceIds2.no_application_found)
        }
    }

    /**
     * The camera branch is checked first because it reads the photo from cameraFile rather than
     * from data. Any other successful result without data is passed to super and clears the
     * pending crop id.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAMERA_REQUEST_CODE) {
                // Re-encode the captured photo into the same file
                val bitmapReceived = BitmapFactory.decodeFile(cameraFile?.absolutePath)
                val file = File(cameraFile?.absolutePath!!)
                ImageUtils.writeBitmap(bitmapReceived, file)
                attachFile(requestCode, file)
            }
            else if(data == null) {
                super.onActivityResult(requestCode, resultCode, data)
                pendingAttachmentId = 0
            } else {
                when (requestCode) {
                    FILE_REQUEST_CODE -> {
                        // A file pick with no URI, or a copy that fails, attaches nothing.
                        data.data?.let { path ->
                            copyUriToCache(path, requireContext())?.let { file ->
                                attachFile(FILE_REQUEST_CODE, file)
                            }
                        }
                    }
                    UCrop.REQUEST_CROP -> {
                        // The cropped output is paired with the id stored by launchCrop.
                        UCrop.getOutput(data)?.let { croppedFile ->
                            presenter.attachCroppedFile(
                                File(croppedFile.path!!),
                                pendingAttachmentId
                            )

                        }
                    }
                }
            }

        } else {
            // A cancelled or failed result also clears the pending crop id.
            super.onActivityResult(requestCode, resultCode, data)
            pendingAttachmentId = 0
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The camera grant counts only when exactly one result comes back and it is granted.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE &&
            grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            cameraFile = FileUtils.newMediaFile(
                context,
                getString(ResourceIds2.attachment_name_temp, Date().time))
            // The authority is the package name plus ".provider", so it has to match the
            // FileProvider declared for the app.
            val uri = FileProvider.getUriForFile(
                requireContext(), requireActivity().packageName + ".provider",
                cameraFile!!
            )
            presenter.onCameraUriReady(uri)
        }

        // For the storage request, only the first result is checked.
        if(requestCode == FILE_REQUEST_CODE && grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            presenter.requestSendCredential(getString(ResourceIds2.refund_details_send_credential))
        }
    }

    /**
     * Only the file is forwarded to the presenter.
     */
    fun attachFile(requestCode: Int, file: File) {
        presenter.onImageReady(file)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setScreenOverTabs(true)
        setToolbarTextRes(ResourceIds2.attachment_title)

        // The controller receives the presenter in both constructor positions.
        epoxyController = AttachmentEpoxyController(presenter, presenter)
        view.findViewById<RecyclerView>(ViewIds.attachmentRecyclerView).adapter = epoxyController.adapter
        view.findViewById<RecyclerView>(ViewIds.attachmentRecyclerView).layoutManager = LinearLayoutManager(context)
        addAttachmentButton = view.findViewById(ViewIds.fab_add_attachment)
        // The layout is shared with the demands' attachment screen, whose controls do nothing here.
        listOf(ViewIds.add_attachment_button, ViewIds.validate_button, ViewIds.attachment_list).forEach {
            view.findViewById<View>(it).visibility = View.GONE
        }

        // The loader button names the attachment with the temporary name instead of picking a
        // file.
        view.findViewById<LoaderButton>(ViewIds.addAttachment).run {
            setOnClickListener {
                onLoaderClicked(it)
            }
        }
    }

    /**
     * The list is replaced and then a model build is requested so that the rows are redrawn.
     */
    override fun showAttachments(attachmentViewModelList: List<AttachmentViewModel>) {
        epoxyController.attachmentViewModelList = attachmentViewModelList
        epoxyController.requestModelBuild()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val CAMERA_PERMISSION_REQUEST_CODE = 16
        /**
         * Also used as the attachment type value that selects the camera in requestPermission.
         */
        private const val CAMERA_REQUEST_CODE = 2305
        private const val FILE_REQUEST_CODE = 2306

        /**
         * The argument keys written here must match the ones read in presenterLazy.
         */
        fun newInstance(attachmentGroupId: Int, attachmentTypePicker: Int, maxFileCount: Int): AttachmentFragment {
            return AttachmentFragment().apply {
                arguments = Bundle().apply {
                    putInt("attachmentGroupId", attachmentGroupId)
                    putInt("attachmentTypePicker", attachmentTypePicker)
                    putInt("maxFileCount", maxFileCount)
                }
            }
        }
    }
}
