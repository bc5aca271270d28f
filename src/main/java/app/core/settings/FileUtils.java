package app.core.settings;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files kept by the app: the downloaded third-party-payment (TP) card, shown offline from the
 * log-in screen, and copies of picked documents.
 */
public final class FileUtils {

    private static final String TAG = "FileUtils";

    private static final int BUFFER_SIZE = 8192;

    private FileUtils() {
    }

    /**
     * Name of the TP card PDF in the app's files directory. The card is kept in two files, one
     * for each value of the flag.
     */
    public static String documentFileName(final Context context, final boolean flag) {
        return flag ? "tp_card_1.pdf" : "tp_card_0.pdf";
    }

    public static File getTpCardFile(final Context context, final boolean flag) {
        return new File(context.getFilesDir(), documentFileName(context, flag));
    }

    /**
     * True when the TP card file for this flag was downloaded.
     */
    public static boolean hasCardImage(final Context context, final boolean flag) {
        return getTpCardFile(context, flag).exists();
    }

    public static String getCardImagePath(final Context context, final boolean flag) {
        return getTpCardFile(context, flag).getAbsolutePath();
    }

    /**
     * Copies the stream into the file (replacing its content) and closes the stream. A failed
     * copy is logged and leaves what was written.
     */
    public static void copyToFile(final InputStream inputStream, final File file) {
        if (inputStream == null) {
            return;
        }
        try (InputStream in = inputStream; OutputStream out = new FileOutputStream(file)) {
            final byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e(TAG, "Copy to " + file.getPath() + " failed", e);
        }
    }
}
