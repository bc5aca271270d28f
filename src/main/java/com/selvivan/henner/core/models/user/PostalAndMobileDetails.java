package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.Coordinates;

/**
 * The postal address and contact details of a beneficiary: the address lines, e-mail and phones
 * of Coordinates, plus postal code, city and country; transmissionModeActive tells whether
 * statements go to the e-mail address.
 */
@JsonObject
public class PostalAndMobileDetails extends Coordinates implements Cloneable {

    @JsonField(name = {"postalCode", "zipCode", "codePostal"})
    private String postalCode;

    @JsonField(name = {"city", "ville"})
    private String city;

    @JsonField(name = {"countryCode", "codePays"})
    private String countryCode;

    @JsonField(name = {"countryLabel", "countryName", "libellePays"})
    private String countryName;

    @JsonField
    private boolean transmissionModeActive;

    public PostalAndMobileDetails() {
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public boolean isTransmissionModeActive() {
        return transmissionModeActive;
    }

    public void setTransmissionModeActive(boolean transmissionModeActive) {
        this.transmissionModeActive = transmissionModeActive;
    }

    public String getZipCode() {
        return postalCode;
    }

    public void setZipCode(String zipCode) {
        this.postalCode = zipCode;
    }

    public String getCountryLabel() {
        return countryName;
    }

    public void setCountryLabel(String countryLabel) {
        this.countryName = countryLabel;
    }

    /**
     * The street address, kept in the first address line.
     */
    public String getAddress() {
        return getAddressLine1();
    }

    public void setAddress(String address) {
        setAddressLine1(address);
    }

    /**
     * The address lines on one line.
     */
    public String getAddressLine() {
        return getFullAddress().replace("\n", " ");
    }

    /**
     * The whole address as shown under a beneficiary: address lines, then postal code and city.
     */
    public String getDisplayValue() {
        StringBuilder text = new StringBuilder(getFullAddress());
        String town = ((postalCode == null ? "" : postalCode) + " " + (city == null ? "" : city)).trim();
        if (!town.isEmpty()) {
            if (text.length() > 0) {
                text.append("\n");
            }
            text.append(town);
        }
        return text.toString();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
