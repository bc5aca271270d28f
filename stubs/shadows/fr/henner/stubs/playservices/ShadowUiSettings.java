// Stand-in for Google Maps' UiSettings under Robolectric: the map has no buttons to show or hide.
// Installed by src/test/resources/robolectric.properties.
package fr.henner.stubs.playservices;

import com.google.android.gms.maps.UiSettings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(UiSettings.class)
public class ShadowUiSettings {

    @Implementation
    protected void setMyLocationButtonEnabled(boolean enabled) {
    }
}
