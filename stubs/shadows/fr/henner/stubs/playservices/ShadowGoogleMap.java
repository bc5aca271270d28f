// Stand-in for Google Maps' GoogleMap under Robolectric (no map engine here): keeps the markers the app
// adds (until clear) and the point the camera was last moved to; draws no map, but shows each marker as a
// button labelled with its title (its position when it has none) in the map fragment's frame, and a tap on
// one hands that marker to the app's marker click listener. Only the members the app calls. Installed by
// src/test/resources/robolectric.properties.
package fr.henner.stubs.playservices;

import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(GoogleMap.class)
public class ShadowGoogleMap {

    private final List<Marker> markers = new ArrayList<>();
    private LatLng camera;
    private LinearLayout markerViews;
    private GoogleMap.OnMarkerClickListener markerClickListener;

    @Implementation
    protected Marker addMarker(MarkerOptions options) {
        Marker marker = Shadow.newInstanceOf(Marker.class);
        ((ShadowMarker) Shadow.extract(marker)).options = options;
        markers.add(marker);
        showMarker(marker);
        return marker;
    }

    @Implementation
    protected void clear() {
        markers.clear();
        if (markerViews != null) {
            markerViews.removeAllViews();
        }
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
        markerClickListener = listener;
    }

    /** Shows the markers in the map fragment's view (ShadowSupportMapFragment), from now on in that one. */
    void showIn(LinearLayout views) {
        markerViews = views;
        for (Marker marker : markers) {
            showMarker(marker);
        }
    }

    private void showMarker(Marker marker) {
        if (markerViews == null) {
            return;
        }
        Button button = new Button(markerViews.getContext());
        LatLng position = marker.getPosition();
        button.setText(marker.getTitle() != null ? marker.getTitle()
                : String.format(Locale.ROOT, "%.4f, %.4f", position.latitude, position.longitude));
        button.setOnClickListener(view -> {
            if (markerClickListener != null) {
                markerClickListener.onMarkerClick(marker);
            }
        });
        markerViews.addView(button);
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
