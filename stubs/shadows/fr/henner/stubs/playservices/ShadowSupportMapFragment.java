// Stand-in for Google Maps' SupportMapFragment under Robolectric (no Play services here): getMapAsync
// hands the callback, on the main looper, the fragment's one GoogleMap, whose ShadowGoogleMap keeps what
// the app sets on it; its view is a plain scrolling frame where that map shows its markers as buttons, not
// the library's "Play services unsupported" notice.
// Installed for every run by src/test/resources/robolectric.properties.
package fr.henner.stubs.playservices;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(SupportMapFragment.class)
public class ShadowSupportMapFragment {

    private GoogleMap map;
    private LinearLayout markerViews;

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            map = Shadow.newInstanceOf(GoogleMap.class);
            ((ShadowGoogleMap) Shadow.extract(map)).showIn(markerViews);
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    @Implementation
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView frame = new ScrollView(inflater.getContext());
        markerViews = new LinearLayout(inflater.getContext());
        markerViews.setOrientation(LinearLayout.VERTICAL);
        frame.addView(markerViews);
        if (map != null) {
            ((ShadowGoogleMap) Shadow.extract(map)).showIn(markerViews);
        }
        return frame;
    }

    /** The map the fragment handed out, null before getMapAsync. */
    public GoogleMap getMap() {
        return map;
    }
}
