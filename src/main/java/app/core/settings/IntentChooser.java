package app.core.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Intents handed to other apps: opening a document received in Base64, picking a file of given
 * types, dialling a number.
 */
public final class IntentChooser {

    private IntentChooser() {
    }

    /**
     * The intent that opens a document received in Base64, written into the cache folder; null when
     * the folder cannot be created.
     */
    public static Intent buildIntent(Context context, String base64Content, String folder, String fileName) {
        File folderDir = new File(context.getCacheDir(), folder);
        if (!folderDir.isDirectory() && !folderDir.mkdirs()) {
            return null;
        }
        File file = new File(folderDir, new File(fileName).getName());
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(base64Content == null ? "" : base64Content, Base64.DEFAULT));
        } catch (IOException | IllegalArgumentException e) {
            Log.e("IntentChooser", "Cannot write " + file, e);
            return null;
        }
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeTypeOf(fileName));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /** The MIME type of a file name by its extension, "application/octet-stream" when unknown. */
    static String mimeTypeOf(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String type = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type == null ? "application/octet-stream" : type;
    }

    /** Same as buildIntent, offered through the system chooser; null when the document cannot be written. */
    public static Intent createChooser(Context context, String base64Content, String folder, String fileName) {
        Intent intent = buildIntent(context, base64Content, folder, fileName);
        return intent == null ? null : Intent.createChooser(intent, fileName);
    }

    /** Picks one openable file of the given MIME types. */
    public static Intent createIntent(String... mimeTypes) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (mimeTypes.length == 1) {
            intent.setType(mimeTypes[0]);
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        return intent;
    }

    public static Intent createPickIntent(String... mimeTypes) {
        return createIntent(mimeTypes);
    }

    public static Intent createPickerIntent(String... mimeTypes) {
        return createIntent(mimeTypes);
    }

    public static Intent getFileChooserIntent(String... mimeTypes) {
        return createIntent(mimeTypes);
    }

    /** Opens the dialler on a "tel:" uri. */
    public static Intent createCallIntent(String telUri) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse(telUri));
    }
}
