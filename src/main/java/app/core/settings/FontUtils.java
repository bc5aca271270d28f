package app.core.settings;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Gives text views the app font (assets/fonts/SourceSansPro-Regular.ttf) in a text style: 0
 * regular, 1 bold, 2 the style of pending items (italic), as in the text_style integer resources.
 */
public final class FontUtils {

    public static final String FONT_PATH = "fonts/SourceSansPro-Regular.ttf";
    public static final int STYLE_REGULAR = Typeface.NORMAL;
    public static final int STYLE_BOLD = Typeface.BOLD;
    public static final int STYLE_PENDING = Typeface.ITALIC;

    private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";

    private FontUtils() {
    }

    /** The app font in the style the layout gives (android:textStyle), regular without one. */
    public static void applyCustomFont(TextView textView, Context context, AttributeSet attrs) {
        int style = attrs == null ? STYLE_REGULAR : attrs.getAttributeIntValue(ANDROID_NAMESPACE, "textStyle", STYLE_REGULAR);
        applyTextStyle(textView, context, style);
    }

    public static void applyFont(TextView textView, Context context, AttributeSet attrs) {
        applyCustomFont(textView, context, attrs);
    }

    /** The app font in the given style (0 regular, 1 bold, 2 pending). */
    public static void applyTextStyle(TextView textView, Context context, int style) {
        if (textView.isInEditMode()) {
            return;
        }
        Typeface font = FontLoader.loadTypeface(FONT_PATH, context);
        int typefaceStyle = style == STYLE_BOLD || style == STYLE_PENDING ? style : STYLE_REGULAR;
        textView.setTypeface(Typeface.create(font, typefaceStyle), typefaceStyle);
    }
}
