package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Address of the hospital-partner site for the member, and the key it was issued with.
 */
@JsonObject
public class HospiwayUrlResponse {

    @JsonField
    private String hospiWayUrl;

    @JsonField
    private String keyHospiWay;

    public String getHospiWayUrl() {
        return hospiWayUrl;
    }

    public void setHospiWayUrl(String hospiWayUrl) {
        this.hospiWayUrl = hospiWayUrl;
    }

    public String getKeyHospiWay() {
        return keyHospiWay;
    }

    public void setKeyHospiWay(String keyHospiWay) {
        this.keyHospiWay = keyHospiWay;
    }

    /**
     * The address to open.
     */
    public String getUrl() {
        return hospiWayUrl;
    }
}
