/*
 * Lets a subclass collect attachments from the camera or a file picker once the runtime
 * permissions it asks for are granted. requestCameraPermissions or requestFilePermissions records
 * the wanted source in pickerMode, and onPermissionGranted then launches the matching activity
 * with request code 1 or 2. onActivityResult routes the result: JPEG and PNG images go through a
 * HennerUCrop editing step that comes back under request code 69, and PDFs are read directly. Both
 * paths end in saveAttachment, which enforces a 10 MB total across getAttachments() and refreshes
 * the adapter. Subclasses supply the attachment list, the tag of the fragment that receives the
 * crop result, and the view setup.
 */
package app.attachment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.selvivan.henner.core.activities.BaseAppActivity;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.messaging.Attachment;
import com.yalantis.ucrop.HennerUCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import app.adapters.InflatingArrayAdapter;
import app.core.settings.AppState;
import app.core.settings.FileUtils;
import app.core.settings.IntentChooser;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;

/**
 * Base fragment for picking attachments, either from camera or from file system
 */

public abstract class AttachmentPickerFragment extends BaseRefundFragment {

    /**
     * Set by requestCameraPermissions or requestFilePermissions before the permission check, so
     * onPermissionGranted knows which picker to open.
     */
    protected int pickerMode;
    /**
     * Read from the "attachmentType" argument; it is an empty string when the bundle lacks that
     * key and stays null when the fragment has no arguments.
     */
    protected String attachmentType;
    /**
     * Assigned in onCreateView before setupViews runs, so subclasses can look up their views in
     * it.
     */
    protected View rootView;

    /**
     * Refreshed after every saveAttachment call, whether or not the file was written.
     */
    protected InflatingArrayAdapter adapter;


    /**
     * Returns the last path segment of the camera file when no content Uri came back, and the
     * Uri's last segment otherwise; a path ending in "/files/abc" yields "abc".
     */
    private String getFileName(Uri data, File fromCamera) {

        String fileName;

        if (data == null) {
            String[] pathSplit = fromCamera.getPath().split("/");
            fileName = pathSplit[pathSplit.length - 1];
        }
        else {
            fileName = data.getLastPathSegment();
        }

        return fileName;
    }


    // Picker modes match the request codes: 1 = camera, 2 = file picker
    @Override
    protected void onPermissionGranted() throws IllegalAccessException {

        // Any pickerMode other than 1 or 2, such as the initial 0, launches nothing.
        if (pickerMode == 2) {
            launchFilePicker();
        }

        else if (pickerMode == 1) {
            launchCamera();
        }
    }


    @Override
    protected void onPermissionDenied() throws IllegalAccessException {

    }


    /**
     * Save attachment locally
     *
     * @param attachmentStream Attachment input stream
     * @param fileUri Attachment file uri
     */
    protected void saveAttachment(InputStream attachmentStream, Uri fileUri) {

        // The whole stream is buffered first so that its byte count can be checked against the
        // limit before anything is written.
        ByteArrayOutputStream attachmentOutputStream = FileUtils.toByteArrayOutputStream(attachmentStream);

        // Bytecount is what the actual file weight is; total size is limited to 10 MB
        if (attachmentOutputStream.size() + getTotalAttachmentSize() < 10485760L) {
            // The comparison is strict: with 8 MB already attached, a 3 MB file makes 11 MB and is
            // rejected, and a sum of exactly 10485760 bytes is rejected too.
            FileUtils.writeAttachment(getContext(), fileUri, attachmentStream, attachmentOutputStream);
        }
        else {
            // The toast is skipped when the fragment is no longer attached to a context.
            if (getContext() != null) {
                Toast.makeText(getContext(), getString(ResourceIds2.attachments_too_large), Toast.LENGTH_LONG).show();
            }
        }

        adapter.notifyDataSetChanged();
    }


    protected void requestCameraPermissions() {
        // Camera capture also asks for storage access, so all three permissions are requested
        // together.
        pickerMode = 1;
        checkStoragePermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    protected void requestFilePermissions() {
        pickerMode = 2;
        requestStoragePermissions();
    }


    protected void requestStoragePermissions() {
        checkStoragePermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * Sums getSize() over the current attachments; a null list counts as zero.
     */
    protected int getTotalAttachmentSize() {

        List<Attachment> attachments = getAttachments();
        int totalSize = 0;

        if (attachments != null) {
            for (Attachment attachment : getAttachments()) {
                totalSize += attachment.getSize();
            }
        }

        return totalSize;
    }


    /**
     * Get attachments
     *
     * @return List of attachments
     */
    protected abstract List<Attachment> getAttachments();


    /**
     * Get the tag of the fragment receiving the crop result
     *
     * @return Fragment tag
     */
    protected abstract String getFragmentTag();


    /**
     * Set up the views of the fragment
     */
    protected abstract void setupViews();


    /**
     * Read arguments passed to fragment
     *
     * @param arguments Fragment arguments
     */
    protected void readArguments(Bundle arguments) {
        if (arguments != null) {
            attachmentType = arguments.getString("attachmentType", "");
        }
    }


    protected void launchCamera() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo is written to the internal file "tmpAttachment", the same name
        // onActivityResult later uses as the fallback crop source.
        File cameraFile = FileUtils.getInternalFile(getContext(), "tmpAttachment");

        // The host context is cast to BaseAppActivity to build the FileProvider authority, so the
        // fragment must be hosted by such an activity or the cast throws ClassCastException.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(getContext(),
                        ((BaseAppActivity) getContext()).getProviderAuthorityPrefix() + ".provider", cameraFile));

        // Request code 1 is handled together with the file-picker result in onActivityResult.
        startActivityForResult(intent, 1);
    }


    protected void launchFilePicker() {

        // The picker offers only the types returned by AppState.getAcceptedTypes(), and the
        // chooser reports back under request code 2.
        Intent chooser = IntentChooser.createPickIntent(AppState.getAcceptedTypes());

        startActivityForResult(Intent.createChooser(chooser, "Choisir le fichier à envoyer"),
                2);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {

                case 2:
                case 1: {

                    // Working file named after the selected beneficiary id; when FileUtils returns
                    // null, the whole result is dropped.
                    File internalFile = FileUtils.getInternalFile(getContext(),
                            AppSession.getInstance().getSelectedBeneficiaryId());

                    if (internalFile != null) {

                        Uri fileScheme = null;
                        String localPath = null;

                        // A picker result carries a content Uri. When the camera returns no data
                        // Uri, the type is judged from the internal file name through localPath
                        // instead.
                        if (data != null && data.getData() != null) {
                            fileScheme = data.getData();
                        }
                        else {
                            localPath = getFileName(null, internalFile);
                        }

                        // image attachment
                        if (localPath == null
                                ? FileUtils.isUriOfType(getContext(), fileScheme, "jpeg", "jpg", "png")
                                : FileUtils.hasExtension(localPath, false, "jpeg", "jpg", "png")) {

                            // We edit the file using UCrop
                            File outputFile = FileUtils.getInternalFile(getContext(), "tmpAttachment");

                            if (outputFile != null) {

                                // resolvePickedUri chooses the crop source; when it gives null,
                                // the camera's "tmpAttachment" file is cropped.
                                Uri pickedUri = resolvePickedUri(data, outputFile);

                                if (pickedUri == null) {
                                    pickedUri = Uri.fromFile(outputFile);
                                }

                                // The crop output name is formatted from a string resource with
                                // the current attachment count, so with 2 existing attachments the
                                // resource is filled with 2. The crop result goes to the fragment
                                // found by getFragmentTag() and returns as case 69.
                                HennerUCrop.of(pickedUri, Uri.fromFile(FileUtils.getInternalFile(getContext(), getString(ResourceIds2.attachment_file_name, getAttachments().size()))))
                                        .start(getContext(), getFragmentManager().findFragmentByTag(getFragmentTag()));
                            }
                        }

                        // PDF
                        else if (FileUtils.isUriOfType(getContext(), fileScheme, "pdf") && fileScheme != null) {

                            InputStream inputStream;

                            try {
                                // PDFs skip cropping and are streamed straight from the content
                                // resolver; a read failure is only logged.
                                inputStream = getContext().getContentResolver().openInputStream(fileScheme);
                                saveAttachment(inputStream, fileScheme);
                            }
                            catch (IOException io) {
                                Log.e(getClass().getSimpleName(), io.getLocalizedMessage(), io);
                            }
                        }

                        else {
                            if (getContext() != null) {
                                Toast.makeText(getContext(), getString(ResourceIds2.unsupported_file_type), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    break;
                }

                // Crop result
                case 69: {
                    // Reads the cropped file's Uri from the result intent; a null Uri or path
                    // means nothing is saved.
                    final Uri croppedImage = HennerUCrop.getOutput(data);

                    if (croppedImage != null && croppedImage.getPath() != null) {
                        try {
                            saveAttachment(new FileInputStream(croppedImage.getPath()), croppedImage);
                        } catch (FileNotFoundException fnfe) {
                            Log.e("sample.attachment", "File not found: " + croppedImage.getPath());
                        }
                    }

                    break;
                }
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(LayoutIds.fragment_attachment_picker, container, false);

        // Arguments are read before setupViews, so subclasses already see attachmentType when they
        // build their views.
        readArguments(getArguments());
        setupViews();

        return rootView;
    }
}
