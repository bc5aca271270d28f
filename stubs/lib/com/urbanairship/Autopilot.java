// Stand-in for com.urbanairship.Autopilot (Airship SDK, not served by Maven Central): the class an
// app extends to hand Airship its configuration. No Airship SDK runs here, so nothing takes off
// with it; the configuration it builds can still be made and read.
package com.urbanairship;

import android.content.Context;

public class Autopilot {

    public AirshipConfigOptions createAirshipConfigOptions(Context context) {
        return null;
    }
}
