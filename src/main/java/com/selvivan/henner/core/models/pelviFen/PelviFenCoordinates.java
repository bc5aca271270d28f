/*
 * Plain holder filled and written by its LoganSquare mapper.
 */
package com.selvivan.henner.core.models.pelviFen;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Where a care partner is (or where to search around): position, address, phone number and the
 * distance from the searched point.
 */
@JsonObject
public class PelviFenCoordinates {

    /**
     * Primitive, so a missing latitude or longitude reads as 0 rather than null. A missing
     * position then cannot be told apart from a real point at 0,0.
     */
    @JsonField
    private double latitude;

    @JsonField
    private double longitude;

    @JsonField(name = {"address", "adresse"})
    private String address;

    /**
     * Read from "phoneNumber" or "telephone", and written as "phoneNumber".
     */
    @JsonField(name = {"phoneNumber", "telephone"})
    private String phoneNumber;

    /**
     * 0 doubles as "not given": when PelviFen parses a position whose distance is 0, it copies in
     * a distance read earlier at top level.
     */
    @JsonField
    private double distance;

    public PelviFenCoordinates() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
