// Stand-in for com.google.android.libraries.places.compat.AutocompleteFilter (Google Places SDK
// compatibility library, not served by Maven Central). The app only passes it around (always
// null), so it carries no criteria.
package com.google.android.libraries.places.compat;

public class AutocompleteFilter {
}
