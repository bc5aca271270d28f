/*
 * Resolves a string resource from its entry name at run time. The name is looked up under the type
 * "string" in the app's own package, and the matching text is returned.
 */
package app.core.settings;

import android.content.Context;
import android.util.Log;

public final class ResourceHelper
{
    // Private constants ---------------------------------------------------------------------------

    private static final String TAG = "z";


    //
    // =========================================================================
    // Methods
    // =========================================================================
    //

    public static String getStringByName(final Context context, final String aString) {
        return getStringByNameOrLog(context, aString, TAG);
    }

    public static String getStringByNameOrLog(final Context context, final String aString, final String aTag) {
        int aResID = context.getResources().getIdentifier(aString, "string", context.getPackageName());
        // getIdentifier returns 0 when no such resource exists. The miss is logged under the
        // caller's tag and an empty string is returned, so callers get neither null nor an
        // exception.
        if (aResID == 0) {
            Log.e(aTag, "String resource not found: " + aString);
            return "";
        }
        return context.getString(aResID);
    }
}
