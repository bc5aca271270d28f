// Stand-in for Google Maps' GoogleMap under Robolectric (no map engine here): keeps the markers the app
// adds (until clear) and the point the camera was last moved to; draws nothing, and no one taps it. Only
// the members the app calls. Installed by src/test/resources/robolectric.properties.
package fr.henner.stubs.playservices;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(GoogleMap.class)
public class ShadowGoogleMap {

    private final List<Marker> markers = new ArrayList<>();
    private LatLng camera;

    @Implementation
    protected Marker addMarker(MarkerOptions options) {
        Marker marker = Shadow.newInstanceOf(Marker.class);
        ((ShadowMarker) Shadow.extract(marker)).options = options;
        markers.add(marker);
        return marker;
    }

    @Implementation
    protected void clear() {
        markers.clear();
    }

    @Implementation
    protected void moveCamera(CameraUpdate update) {
        camera = ((ShadowCameraUpdate) Shadow.extract(update)).target;
    }

    @Implementation
    protected void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    @Implementation
    protected void setMyLocationEnabled(boolean enabled) {
    }

    @Implementation
    protected UiSettings getUiSettings() {
        return Shadow.newInstanceOf(UiSettings.class);
    }

    @Implementation
    protected void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) {
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return markers;
    }

    /** Where the camera was last moved or animated to (a bounds' centre), null before. */
    public LatLng getCamera() {
        return camera;
    }
}
