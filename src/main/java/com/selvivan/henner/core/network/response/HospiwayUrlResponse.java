package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The address of the Hospiway partner site and its key.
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
     * The address to open, the same value as hospiWayUrl.
     */
    public String getUrl() {
        return hospiWayUrl;
    }
}
