package app.core.settings;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Reading and writing of the pictures the app keeps in files (photos to crop).
 */
public final class ImageUtils {

    private static final String TAG = "ImageUtils";

    private static final int JPEG_QUALITY = 90;

    private ImageUtils() {
    }

    /**
     * The picture of the file, or null when the file is missing or not a picture.
     */
    public static Bitmap decodeFile(final File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * Writes the picture into the file as JPEG. A null picture leaves the file as it is.
     */
    public static void saveBitmap(final Bitmap bitmap, final File file) {
        if (bitmap == null || file == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            Log.e(TAG, "Picture not saved to " + file.getPath(), e);
        }
    }
}
