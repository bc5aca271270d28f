package location;

import android.content.Context;
import android.location.LocationManager;
import android.util.Log;

import androidx.core.location.LocationManagerCompat;

/**
 * Tells whether the device's location services are on, for the screens that search around the
 * user's position.
 */
public class LocationHelper {

    private static final String TAG = "LocationHelper";

    private final Context context;

    public LocationHelper(Context context) {
        this.context = context;
    }

    /**
     * True when location services are switched on in the device settings (any provider).
     */
    public boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager);
    }

    /**
     * Called when a position was needed while location services are off; the caller tells the
     * user. Only recorded here.
     */
    public void onLocationDisabled() {
        Log.w(TAG, "Location services are disabled: no current position");
    }
}
