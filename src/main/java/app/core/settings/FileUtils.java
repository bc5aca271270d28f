package app.core.settings;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.messaging.Attachment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * The app's files: documents downloaded into the files directory (TP card, guarantees, statements),
 * pictures taken or cropped (attachments, profile and health pictures), and the reading, copying
 * and typing of picked files. Files shared with other apps go through the FileProvider declared as
 * packageName + ".provider" (files and cache directories).
 */
public final class FileUtils {

    private static final String TAG = "FileUtils";
    private static final String JPEG_EXTENSION = ".jpg";
    /** The TP card downloaded to be sent (status true) and the one shown (status false). */
    private static final String TP_CARD_TO_SEND = "carte_tiers_payant_envoi.pdf";
    private static final String TP_CARD = "carte_tiers_payant.pdf";

    private FileUtils() {
    }

    // region Directories and named files

    private static File dir(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w(TAG, "Cannot create " + dir);
        }
        return dir;
    }

    /** A picture name keeps its extension, else gets ".jpg". */
    private static String pictureName(String name) {
        String fileName = name == null ? "" : name;
        return fileName.contains(".") ? fileName : fileName + JPEG_EXTENSION;
    }

    /** A file of the files directory. */
    public static File getFile(Context context, String fileName) {
        return new File(context.getFilesDir(), fileName);
    }

    /** A picture taken by the camera or picked for an attachment, in the cache. */
    public static File getMediaFile(Context context, String name) {
        if (context == null) {
            return null;
        }
        return new File(dir(context.getCacheDir(), "media"), pictureName(name));
    }

    public static File newMediaFile(Context context, String name) {
        File file = getMediaFile(context, name);
        if (file != null && file.exists() && !file.delete()) {
            Log.w(TAG, "Cannot replace " + file);
        }
        return file;
    }

    /** Where a cropped picture is written, in the cache. */
    public static File newCropFile(Context context, String name) {
        return new File(dir(context.getCacheDir(), "crop"), pictureName(name));
    }

    /** An attachment kept in the files directory until it is sent. */
    public static File getInternalFile(Context context, String name) {
        if (context == null) {
            return null;
        }
        return new File(dir(context.getFilesDir(), "attachments"), pictureName(name));
    }

    /** The photo of a beneficiary's profile. */
    public static File getProfilePhotoFile(Context context, String beneficiaryId) {
        return new File(dir(context.getFilesDir(), "profile"), pictureName("profile_" + beneficiaryId));
    }

    /** The picture of a health-book profile. */
    public static File getHealthPictureFile(Context context, String userId) {
        return new File(dir(context.getFilesDir(), "health"), pictureName("health_" + userId));
    }

    /** The photo of a treatment (prescription) of the health book. */
    public static File getPictureFile(Context context, String photoName) {
        return new File(dir(context.getFilesDir(), "pictures"), pictureName(photoName));
    }

    /** The name of the TP card file: to send (status true) or to show (status false). */
    public static String documentFileName(Context context, boolean status) {
        return status ? TP_CARD_TO_SEND : TP_CARD;
    }

    /** The name the TP card sent as an attachment carries. */
    public static String getTempFileName(Context context, boolean status) {
        return documentFileName(context, status);
    }

    public static File getTpCardFile(Context context, boolean status) {
        return getFile(context, documentFileName(context, status));
    }

    public static boolean hasCardImage(Context context, boolean status) {
        return getTpCardFile(context, status).exists();
    }

    /** The path of the downloaded TP card, empty when it has not been downloaded. */
    public static String getCardImagePath(Context context, boolean status) {
        File card = getTpCardFile(context, status);
        return card.exists() ? card.getAbsolutePath() : "";
    }

    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }

    // endregion

    // region Writing

    /** Writes a document received in Base64 into the directory; true when written. */
    public static boolean saveFile(File directory, String base64Content, String fileName) {
        try {
            writeBytes(Base64.decode(base64Content, Base64.DEFAULT), new File(directory, fileName));
            return true;
        } catch (IOException | IllegalArgumentException e) {
            Log.e(TAG, "Cannot save " + fileName, e);
            return false;
        }
    }

    public static boolean saveDocument(File directory, String base64Content, String fileName) {
        return saveFile(directory, base64Content, fileName);
    }

    private static void writeBytes(byte[] bytes, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    /** Copies the stream into the file and closes it; false when the copy failed. */
    public static boolean copyToFile(InputStream inputStream, File file) {
        if (inputStream == null || file == null) {
            return false;
        }
        try (InputStream in = inputStream; OutputStream out = new FileOutputStream(file)) {
            pipe(in, out);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "Cannot copy into " + file, e);
            return false;
        }
    }

    public static void copy(File source, File destination) throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
            pipe(in, out);
        }
    }

    private static void pipe(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /** The whole stream in memory, the stream closed; what was read before a failure. */
    public static ByteArrayOutputStream toByteArrayOutputStream(InputStream inputStream) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (inputStream == null) {
            return out;
        }
        try (InputStream in = inputStream) {
            pipe(in, out);
        } catch (IOException e) {
            Log.e(TAG, "Cannot read stream", e);
        }
        return out;
    }

    public static ByteArrayOutputStream toOutputStream(InputStream inputStream) {
        return toByteArrayOutputStream(inputStream);
    }

    public static ByteArrayOutputStream readToOutputStream(InputStream inputStream) {
        return toByteArrayOutputStream(inputStream);
    }

    /**
     * Adds the picked file, already read into content, to the session's attachments: Base64 data,
     * size, uri, name and extension.
     */
    public static void writeAttachment(Context context, Uri fileUri, InputStream inputStream, ByteArrayOutputStream content) {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            Log.w(TAG, "Cannot close attachment stream", e);
        }
        if (content == null || content.size() == 0) {
            return;
        }
        Attachment attachment = new Attachment();
        attachment.setData(Base64.encodeToString(content.toByteArray(), Base64.NO_WRAP));
        attachment.setSize(content.size());
        attachment.setFileUri(fileUri);
        String fileName = context == null ? lastSegment(fileUri) : getFileName(fileUri, context);
        attachment.setName(fileName);
        int dot = fileName.lastIndexOf('.');
        attachment.setExtension(dot >= 0 ? fileName.substring(dot) : "");
        attachment.setLabel(attachment.getExtension());
        attachment.setDescription("");
        AppSession.getInstance().getAttachments().add(attachment);
    }

    // endregion

    // region Names and types

    private static String lastSegment(Uri uri) {
        String segment = uri == null ? null : uri.getLastPathSegment();
        return segment == null ? "" : segment;
    }

    /** The display name of a picked file, else the last segment of its uri. */
    public static String getFileName(Uri uri, Context context) {
        if (uri == null) {
            return "";
        }
        if ("content".equals(uri.getScheme()) && context != null) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String name = cursor.getString(0);
                    if (name != null) {
                        return name;
                    }
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "Cannot query name of " + uri, e);
            }
        }
        return new File(lastSegment(uri)).getName();
    }

    /** Whether the file name ends with one of the extensions (without dot). */
    public static boolean fileNameHasExtension(String fileName, boolean caseSensitive, String... extensions) {
        if (fileName == null) {
            return false;
        }
        int dot = fileName.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        String extension = fileName.substring(dot + 1);
        for (String candidate : extensions) {
            if (caseSensitive ? extension.equals(candidate) : extension.equalsIgnoreCase(candidate)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasExtension(String fileName, boolean caseSensitive, String... extensions) {
        return fileNameHasExtension(fileName, caseSensitive, extensions);
    }

    /** Whether the file behind the uri has one of the types (extensions), by its MIME type or its name. */
    public static boolean hasExtension(Context context, Uri uri, String... extensions) {
        if (uri == null) {
            return false;
        }
        String mimeType = context == null ? null : context.getContentResolver().getType(uri);
        if (mimeType != null) {
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            for (String candidate : extensions) {
                if (candidate.equalsIgnoreCase(extension)
                        || mimeType.toLowerCase(Locale.ROOT).endsWith("/" + candidate.toLowerCase(Locale.ROOT))) {
                    return true;
                }
            }
        }
        return fileNameHasExtension(getFileName(uri, context), false, extensions);
    }

    public static boolean isUriOfType(Context context, Uri uri, String... extensions) {
        return hasExtension(context, uri, extensions);
    }

    /** The MIME type of a file name by its extension, "application/octet-stream" when unknown. */
    public static String getMimeType(String fileName) {
        return IntentChooser.mimeTypeOf(fileName);
    }

    // endregion

    /**
     * Writes a document received in Base64 into the cache and returns the intent that opens it in
     * another app (read permission granted on the provider uri); null when it cannot be written.
     */
    public static Intent buildViewIntent(Context context, String base64Content, String fileName) {
        return IntentChooser.buildIntent(context, base64Content, "documents", fileName);
    }

    /**
     * Same as buildViewIntent for a document known by its MIME type only (e.g. "application/pdf"):
     * it is written as "document" with the extension of that type.
     */
    public static Intent getOpenFileIntent(Context context, String base64Content, String contentType) {
        String extension = contentType == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType);
        String fileName = extension == null ? "document" : "document." + extension;
        Intent intent = IntentChooser.buildIntent(context, base64Content, "documents", fileName);
        if (intent != null && contentType != null) {
            intent.setDataAndType(intent.getData(), contentType);
        }
        return intent;
    }
}
