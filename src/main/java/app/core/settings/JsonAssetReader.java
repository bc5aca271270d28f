package app.core.settings;

import android.util.Log;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a model from a JSON file of the app's assets, e.g. "forms/form_demande_libre.json". The
 * assets are packed in the APK, which is on the class path, so they are read as class-path entries
 * under "assets/" and no Context is needed.
 */
public final class JsonAssetReader {

    private static final String TAG = "JsonAssetReader";

    private JsonAssetReader() {
    }

    /**
     * The stream of the asset at path, or null when there is none.
     */
    static InputStream open(final String path) {
        final ClassLoader loader = JsonAssetReader.class.getClassLoader();
        return loader == null ? null : loader.getResourceAsStream("assets/" + path);
    }

    /**
     * The parsed model, or null when the asset is missing or is not valid JSON for it.
     */
    public static <T> T read(final Class<T> type, final String path) {
        try (InputStream stream = open(path)) {
            if (stream == null) {
                Log.e(TAG, "Asset not found: " + path);
                return null;
            }
            return LoganSquare.parse(stream, type);
        } catch (IOException e) {
            Log.e(TAG, "Unreadable asset: " + path, e);
            return null;
        }
    }
}
