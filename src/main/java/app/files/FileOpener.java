package app.files;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opens an app file in another app (a PDF viewer...), through the FileProvider declared as
 * packageName + ".provider".
 */
public final class FileOpener {

    private FileOpener() {
    }

    /**
     * Offers the file to the apps that can view its type, in a chooser titled chooserTitle. Returns
     * the chooser started, or null when no app can open the file (nothing is started then).
     */
    public static Intent openFile(Context context, File file, String subject, String mimeType, String chooserTitle) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent view = new Intent(Intent.ACTION_VIEW);
        view.setDataAndType(uri, mimeType);
        view.putExtra(Intent.EXTRA_SUBJECT, subject);
        view.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(view, chooserTitle);
        chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            return null;
        }
        return chooser;
    }
}
