// Stand-in for com.google.android.libraries.places.compat.AutocompletePrediction (Google Places
// SDK compatibility library, not served by Maven Central): one address suggestion, as the app
// reads it (primary and secondary text).
package com.google.android.libraries.places.compat;

import android.text.style.CharacterStyle;

import com.google.android.gms.common.data.Freezable;

public interface AutocompletePrediction extends Freezable<AutocompletePrediction> {

    CharSequence getFullText(CharacterStyle matchStyle);

    CharSequence getPrimaryText(CharacterStyle matchStyle);

    CharSequence getSecondaryText(CharacterStyle matchStyle);

    String getPlaceId();
}
