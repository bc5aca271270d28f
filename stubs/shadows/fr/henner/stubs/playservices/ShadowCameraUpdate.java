// Stand-in for Google Maps' CameraUpdate and CameraUpdateFactory under Robolectric (no map engine to
// compute a camera): an update is the point it moves the camera to, a bounds' centre for
// newLatLngBounds. Only the members the app calls. Installed by src/test/resources/robolectric.properties.
package fr.henner.stubs.playservices;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(CameraUpdate.class)
public class ShadowCameraUpdate {

    LatLng target;

    static CameraUpdate to(LatLng target) {
        CameraUpdate update = Shadow.newInstanceOf(CameraUpdate.class);
        ((ShadowCameraUpdate) Shadow.extract(update)).target = target;
        return update;
    }

    @Implements(CameraUpdateFactory.class)
    public static class ShadowCameraUpdateFactory {

        @Implementation
        protected static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
            return to(target);
        }

        @Implementation
        protected static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
            return to(bounds.getCenter());
        }
    }
}
