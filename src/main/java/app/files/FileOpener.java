package app.files;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opens a file of the app in another app (a PDF viewer for example), through the FileProvider
 * declared as packageName + ".provider".
 */
public final class FileOpener {

    private static final String TAG = "FileOpener";

    private FileOpener() {
    }

    /**
     * Starts a chooser (titled chooserTitle) of the apps that can view the file as mimeType, with
     * read permission on its provider uri; subject is passed to them as the document's title.
     *
     * @return the intent started, or null when the file does not exist or no app can open it.
     */
    public static Intent openFile(Context context, File file, String subject, String mimeType, String chooserTitle) {
        if (file == null || !file.exists()) {
            return null;
        }
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        viewIntent.setDataAndType(uri, mimeType);
        viewIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent chooser = Intent.createChooser(viewIntent, chooserTitle);
        chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(chooser);
            return chooser;
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "No app to open " + file.getName(), e);
            return null;
        }
    }
}
