// Stand-in for com.google.android.libraries.places.compat.GeoDataClient (Google Places SDK
// compatibility library, not served by Maven Central). Google's place search cannot be reached,
// so the suggestions come from the reference tables the app itself holds in its session: the
// cities of each country of residence (and the countries' own names), matched word by word
// against what the user typed (case and accents ignored), and from the places the device's
// geocoder finds for it (streets, addresses; here the stand-in server's), so that a picked one is
// found again by the geocoder. A stub cannot name the app's classes (they compile after, or
// without, it), so the session is read by reflection.
package com.google.android.libraries.places.compat;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.style.CharacterStyle;
import android.util.Log;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.lang.reflect.Method;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class GeoDataClient {

    /** The app shows at most five suggestions below the current address. */
    private static final int MAX_RESULTS = 5;
    private static final String SESSION_CLASS = "com.selvivan.henner.core.models.AppSession";
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;

    GeoDataClient(Context context) {
        this.context = context;
    }

    /**
     * Bounds and filter narrow nothing here: the reference tables carry no coordinates, and the
     * app passes no filter.
     */
    public Task<AutocompletePredictionBufferResponse> getAutocompletePredictions(final String query,
            LatLngBounds bounds, AutocompleteFilter filter) {
        return Tasks.call(EXECUTOR, () -> new AutocompletePredictionBufferResponse(predict(query)));
    }

    List<AutocompletePrediction> predict(String query) {
        List<String> tokens = words(query);
        List<Prediction> found = new ArrayList<>();
        if (tokens.isEmpty()) {
            return new ArrayList<>();
        }
        for (Map.Entry<String, String> place : places().entrySet()) {
            String[] cityAndCountry = place.getValue().split("\n", 2);
            List<String> candidate = words(cityAndCountry[0] + " " + cityAndCountry[1]);
            int score = 0;
            for (String token : tokens) {
                for (String word : candidate) {
                    if (word.startsWith(token)) {
                        score++;
                        break;
                    }
                }
            }
            if (score > 0) {
                found.add(new Prediction(place.getKey(), cityAndCountry[0], cityAndCountry[1], score));
            }
        }
        // the geocoder's places hold every word typed; one that a city already gives is left out
        try {
            for (Address address : new Geocoder(context).getFromLocationName(query, MAX_RESULTS)) {
                String label = address.getAddressLine(0);
                String[] primaryAndSecondary = label.split(", ", 2);
                if (found.stream().noneMatch(p -> label.equals(p.getFullText(null).toString()))) {
                    found.add(new Prediction(label, primaryAndSecondary[0],
                            primaryAndSecondary.length > 1 ? primaryAndSecondary[1] : "", tokens.size()));
                }
            }
        } catch (IOException e) {
            Log.w("GeoDataClient", "no geocoder to search", e);
        }
        // best match first, then alphabetical
        Collections.sort(found, (a, b) -> a.score != b.score ? b.score - a.score
                : a.primary.compareToIgnoreCase(b.primary));
        return new ArrayList<AutocompletePrediction>(found.subList(0, Math.min(MAX_RESULTS, found.size())));
    }

    /** place id -> "city\ncountry" (a country with no city is a place of its own). */
    private Map<String, String> places() {
        Map<String, String> places = new LinkedHashMap<>();
        try {
            Object session = Class.forName(SESSION_CLASS).getMethod("getInstance").invoke(null);
            for (String getter : new String[]{"getResidenceCountries", "getCountries"}) {
                Object countries = call(session, getter);
                if (!(countries instanceof Collection)) {
                    continue;
                }
                for (Object country : (Collection<?>) countries) {
                    Object label = call(country, "getLabel");
                    Object code = call(country, "getCode");
                    String countryName = label == null ? "" : label.toString();
                    Object cities = call(country, "getCities");
                    if (cities instanceof Collection && !((Collection<?>) cities).isEmpty()) {
                        for (Object city : (Collection<?>) cities) {
                            if (city != null) {
                                places.put(code + "/" + city, city + "\n" + countryName);
                            }
                        }
                    } else if (!countryName.isEmpty() && !places.containsKey(String.valueOf(code))) {
                        places.put(String.valueOf(code), countryName + "\n");
                    }
                }
            }
        } catch (Exception e) {
            Log.w("GeoDataClient", "no reference tables to search", e);
        }
        return places;
    }

    private static Object call(Object target, String getter) {
        if (target == null) {
            return null;
        }
        try {
            Method method = target.getClass().getMethod(getter);
            return method.invoke(target);
        } catch (Exception e) {
            return null;
        }
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        if (text == null) {
            return words;
        }
        String plain = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "")
                .toLowerCase(Locale.ROOT);
        for (String word : plain.split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    private static final class Prediction implements AutocompletePrediction {
        final String placeId;
        final String primary;
        final String secondary;
        final int score;

        Prediction(String placeId, String primary, String secondary, int score) {
            this.placeId = placeId;
            this.primary = primary;
            this.secondary = secondary;
            this.score = score;
        }

        @Override
        public CharSequence getFullText(CharacterStyle matchStyle) {
            return secondary.isEmpty() ? primary : primary + ", " + secondary;
        }

        @Override
        public CharSequence getPrimaryText(CharacterStyle matchStyle) {
            return primary;
        }

        @Override
        public CharSequence getSecondaryText(CharacterStyle matchStyle) {
            return secondary;
        }

        @Override
        public String getPlaceId() {
            return placeId;
        }

        @Override
        public AutocompletePrediction freeze() {
            return this;
        }

        @Override
        public boolean isDataValid() {
            return true;
        }
    }
}
