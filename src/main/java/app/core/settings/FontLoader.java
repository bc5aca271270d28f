package app.core.settings;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces read from the assets, each read once.
 */
public final class FontLoader {

    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private FontLoader() {
    }

    /** The typeface of the asset path (e.g. "fonts/SourceSansPro-Regular.ttf"), null when it cannot be read. */
    public static synchronized Typeface loadTypeface(String assetPath, Context context) {
        Typeface typeface = CACHE.get(assetPath);
        if (typeface == null && context != null) {
            try {
                typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), assetPath);
                CACHE.put(assetPath, typeface);
            } catch (RuntimeException e) {
                Log.e("FontLoader", "Cannot load " + assetPath, e);
            }
        }
        return typeface;
    }
}
