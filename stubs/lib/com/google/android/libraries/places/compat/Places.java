// Stand-in for com.google.android.libraries.places.compat.Places (Google Places SDK compatibility
// library, not served by Maven Central): hands out the GeoDataClient the app asks for.
package com.google.android.libraries.places.compat;

import android.content.Context;

public final class Places {

    private Places() {
    }

    public static GeoDataClient getGeoDataClient(Context context) {
        return new GeoDataClient(context);
    }
}
