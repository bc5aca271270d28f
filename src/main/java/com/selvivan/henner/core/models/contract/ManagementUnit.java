/*
 * Bean for a management centre's name and postal address, filled by its LoganSquare mapper;
 * buildAddress joins the parts into a text of several lines.
 */
package com.selvivan.henner.core.models.contract;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The management centre that handles the member's claims (where paper documents are posted).
 */
@JsonObject
public class ManagementUnit {

    @JsonField(name = {"name", "libelle"})
    private String name;

    @JsonField(name = {"addressLine1"})
    private String addressLine1;

    @JsonField(name = {"addressLine2"})
    private String addressLine2;

    @JsonField(name = {"postalCode"})
    private String postalCode;

    @JsonField(name = {"city"})
    private String city;

    public ManagementUnit() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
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

    /** The postal address on several lines, without the empty parts. */
    public String buildAddress() {
        StringBuilder address = new StringBuilder();
        // The name and the two address lines each take their own line, in that order, and null or
        // empty parts add neither text nor a line break.
        for (String part : new String[]{name, addressLine1, addressLine2}) {
            if (part != null && !part.isEmpty()) {
                // The line break goes in only once something has been written, so the text never
                // starts with one.
                address.append(address.length() == 0 ? "" : "\n").append(part);
            }
        }
        // The postal code and the city share one line: code "12345" with no city gives "12345 ",
        // trimmed to "12345"; city "Lyon" alone gives " Lyon", trimmed to "Lyon"; with neither, "
        // " trims to empty, no line is added, and a unit with no parts yields "".
        String town = ((postalCode == null ? "" : postalCode) + " " + (city == null ? "" : city)).trim();
        if (!town.isEmpty()) {
            address.append(address.length() == 0 ? "" : "\n").append(town);
        }
        return address.toString();
    }
}
