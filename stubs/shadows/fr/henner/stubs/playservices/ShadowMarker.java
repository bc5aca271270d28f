// Stand-in for Google Maps' Marker under Robolectric: a marker is the options it was added with
// (ShadowGoogleMap.addMarker), equal only to itself. Installed by src/test/resources/robolectric.properties.
package fr.henner.stubs.playservices;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(Marker.class)
public class ShadowMarker {

    @RealObject
    private Marker real;
    MarkerOptions options;

    @Implementation
    protected LatLng getPosition() {
        return options.getPosition();
    }

    @Implementation
    protected String getTitle() {
        return options.getTitle();
    }

    @Implementation
    public boolean equals(Object other) {
        return real == other;
    }

    @Implementation
    public int hashCode() {
        return System.identityHashCode(real);
    }
}
