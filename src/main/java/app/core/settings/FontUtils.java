package app.core.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

/**
 * Gives the app's own font (assets/fonts) to the custom text widgets, keeping the text style
 * (normal, bold, italic) asked in the layout or by the code.
 */
public final class FontUtils {

    private static final String TAG = "FontUtils";

    /** The app font, in the assets. */
    private static final String FONT_PATH = "fonts/SourceSansPro-Regular.ttf";

    private static Typeface appFont;
    private static boolean appFontMissing;

    private FontUtils() {
    }

    /**
     * Loaded once from the assets; null (the system font stays) when the asset can't be read.
     */
    private static Typeface getAppFont(final Context context) {
        if (appFont == null && !appFontMissing) {
            try {
                appFont = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT_PATH);
            } catch (RuntimeException e) {
                appFontMissing = true;
                Log.w(TAG, "Font not found: " + FONT_PATH);
            }
        }
        return appFont;
    }

    /**
     * Sets the app font with the android:textStyle of the layout attributes (normal when attrs is
     * null).
     */
    public static void applyCustomFont(final TextView textView, final Context context, final AttributeSet attrs) {
        int style = Typeface.NORMAL;
        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textStyle});
            try {
                style = typedArray.getInt(0, Typeface.NORMAL);
            } finally {
                typedArray.recycle();
            }
        }
        applyTextStyle(textView, context, style);
    }

    public static void applyFont(final TextView textView, final Context context, final AttributeSet attrs) {
        applyCustomFont(textView, context, attrs);
    }

    /**
     * Sets the app font with the given Typeface style (Typeface.NORMAL, BOLD, ITALIC,
     * BOLD_ITALIC).
     */
    public static void applyTextStyle(final TextView textView, final Context context, final int style) {
        if (textView.isInEditMode()) {
            return;
        }
        final Typeface font = getAppFont(context);
        if (font != null) {
            textView.setTypeface(font, style);
        } else {
            textView.setTypeface(textView.getTypeface(), style);
        }
    }
}
