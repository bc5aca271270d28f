// Stand-in for com.urbanairship.Autopilot (Airship SDK, not served by Maven Central): the class an
// app extends to hand Airship its configuration. At app start the stand-in's start point
// (AirshipStartProvider, named in the manifest) builds the autopilot that the manifest's
// "com.urbanairship.autopilot" meta-data names and takes its configuration; no Airship SDK runs
// with it.
package com.urbanairship;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class Autopilot {

    /** The manifest meta-data naming the app's autopilot class. */
    public static final String AUTOPILOT_META_DATA = "com.urbanairship.autopilot";

    private static AirshipConfigOptions takenOffOptions;

    public AirshipConfigOptions createAirshipConfigOptions(Context context) {
        return null;
    }

    /** Builds the manifest's autopilot once and takes its configuration. */
    public static synchronized void automaticTakeOff(Context context) {
        if (takenOffOptions != null) {
            return;
        }
        try {
            String name = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(AUTOPILOT_META_DATA);
            Autopilot autopilot = (Autopilot) Class.forName(name).getDeclaredConstructor().newInstance();
            takenOffOptions = autopilot.createAirshipConfigOptions(context.getApplicationContext());
            Log.i("Airship", "Took off with " + name + " (site " + takenOffOptions.site + ")");
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException | RuntimeException e) {
            Log.e("Airship", "No autopilot to take off with", e);
        }
    }
}
