// Stand-in for the platform Geocoder under Robolectric (no geocoding service here): getFromLocationName
// asks the stand-in server (stubs/server, GET /stub/geocode, at the app's local platform URL), which
// answers the places of its data with coordinates whose words hold every word typed. Installed by
// src/test/resources/robolectric.properties.
package fr.henner.stubs.playservices;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class ShadowGeocoder {

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        String server = app.getString(app.getResources().getIdentifier("hennernet_local_api_url", "string", app.getPackageName()));
        List<Address> found = new ArrayList<>();
        try (InputStream in = new URL(server + "/stub/geocode?adresse="
                + URLEncoder.encode(locationName, StandardCharsets.UTF_8.name())).openStream()) {
            JSONArray places = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < places.length() && found.size() < maxResults; i++) {
                JSONObject place = places.getJSONObject(i);
                Address address = new Address(Locale.getDefault());
                address.setAddressLine(0, place.getString("adresse"));
                address.setLatitude(place.getDouble("latitude"));
                address.setLongitude(place.getDouble("longitude"));
                found.add(address);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return found;
    }
}
