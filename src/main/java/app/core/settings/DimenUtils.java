package app.core.settings;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Density conversions and the tablet check.
 */
public final class DimenUtils {

    /**
     * Smallest screen width, in dp, from which the device counts as a tablet.
     */
    private static final int TABLET_MIN_WIDTH_DP = 600;

    private DimenUtils() {
    }

    /**
     * Converts dp to whole pixels for the context's screen density.
     */
    public static int dpToPx(final Context context, final float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int toPixels(final Context context, final float dp) {
        return dpToPx(context, dp);
    }

    public static boolean isTablet() {
        final Configuration configuration = Resources.getSystem().getConfiguration();
        return configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP;
    }
}
