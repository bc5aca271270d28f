// Stand-in for Google Maps' SupportMapFragment under Robolectric (no Play services here): getMapAsync
// hands the callback, on the main looper, the fragment's one GoogleMap, whose ShadowGoogleMap keeps what
// the app sets on it; its view is a plain frame, not the library's "Play services unsupported" notice.
// Installed for every run by src/test/resources/robolectric.properties.
package fr.henner.stubs.playservices;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(SupportMapFragment.class)
public class ShadowSupportMapFragment {

    private GoogleMap map;

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            map = Shadow.newInstanceOf(GoogleMap.class);
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    @Implementation
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** The map the fragment handed out, null before getMapAsync. */
    public GoogleMap getMap() {
        return map;
    }
}
