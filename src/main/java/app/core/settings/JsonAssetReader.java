package app.core.settings;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.kodein.android.ActivityLifecycleManager;

/**
 * Reads the JSON files of the assets (forms/*.json) into models with their LoganSquare mappers.
 * The assets are those of the application, reached through the activity in front.
 */
public final class JsonAssetReader {

    private static final String TAG = "JsonAssetReader";

    private JsonAssetReader() {
    }

    private static InputStream open(String assetPath) throws IOException {
        Activity activity = ActivityLifecycleManager.INSTANCE.getLastActivity();
        if (activity == null) {
            throw new IOException("No activity to read " + assetPath);
        }
        Context context = activity.getApplicationContext();
        return context.getAssets().open(assetPath);
    }

    /** The model of a JSON object asset, null when it cannot be read. */
    public static <T> T read(Class<T> type, String assetPath) {
        try (InputStream in = open(assetPath)) {
            return LoganSquare.parse(in, type);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Cannot read " + assetPath, e);
            return null;
        }
    }

    /** The models of a JSON array asset, an empty list when it cannot be read. */
    public static <T> List<T> readList(Class<T> type, String assetPath) {
        try (InputStream in = open(assetPath)) {
            List<T> list = LoganSquare.parseList(in, type);
            return list == null ? new ArrayList<T>() : new ArrayList<>(list);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Cannot read " + assetPath, e);
            return new ArrayList<>();
        }
    }
}
