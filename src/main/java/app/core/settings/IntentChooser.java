package app.core.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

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
        return FileUtils.buildViewIntent(context, base64Content, folder, fileName);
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
