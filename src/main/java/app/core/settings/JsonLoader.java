package app.core.settings;

import android.util.Log;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a JSON array of models from the app's assets, e.g. the option lists of the form spinners
 * ("forms/civility_type_fr.json").
 */
public final class JsonLoader {

    private static final String TAG = "JsonLoader";

    private JsonLoader() {
    }

    /**
     * A new modifiable list; empty when the asset is missing or unreadable, so callers may add to
     * it.
     */
    public static <T> List<T> loadList(final Class<T> type, final String path) {
        try (InputStream stream = JsonAssetReader.open(path)) {
            if (stream == null) {
                Log.e(TAG, "Asset not found: " + path);
                return new ArrayList<>();
            }
            return new ArrayList<>(LoganSquare.parseList(stream, type));
        } catch (IOException e) {
            Log.e(TAG, "Unreadable asset: " + path, e);
            return new ArrayList<>();
        }
    }
}
