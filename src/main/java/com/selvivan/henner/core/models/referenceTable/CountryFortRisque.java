/*
 * Holds one reference-table entry for a high-risk country: a code, a currency code, a geolocation
 * flag and a list of city names, added to the key-value data from GenericKeyValueItem.
 * CountryFortRisque$$JsonObjectMapper sets and reads these fields through the accessors below.
 */
package com.selvivan.henner.core.models.referenceTable;

import android.annotation.SuppressLint;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.GenericKeyValueItem;

import java.util.List;
import java.util.Objects;

@SuppressLint("ParcelCreator")
@JsonObject
public class CountryFortRisque extends GenericKeyValueItem {

    @JsonField
    private String code4;

    @JsonField
    private String currencyCode;

    @JsonField
    private boolean geolocalisationResmed;

    @JsonField
    private List<String> cities;

    public void setCities(List<String> cities) {
        this.cities = cities;
    }

    /**
     * Equality combines the parent's check with the flag and city list only; code4 and
     * currencyCode are ignored. hashCode mixes the same three values, so it agrees with equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CountryFortRisque)) return false;
        if (!super.equals(o)) return false;
        CountryFortRisque that = (CountryFortRisque) o;
        return geolocalisationResmed == that.geolocalisationResmed &&
               Objects.equals(cities, that.cities);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), geolocalisationResmed, cities);
    }

    public void setGeolocalisationResmed(boolean geolocalisationResmed) {
        this.geolocalisationResmed = geolocalisationResmed;
    }

    /**
     * These overrides route the parent's code accessors to code4, which is where the mapper's code
     * key ends up.
     */
    @Override
    public String getCode() {
        return code4;
    }

    @Override
    public void setCode(String code) {
        code4 = code;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public List<String> getCities() {
        return cities;
    }

    public boolean isGeolocalisationResmed() {
        return geolocalisationResmed;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}
