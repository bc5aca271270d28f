/*
 * Carries the teleconsultation address returned for the selected beneficiary; when the "url" key
 * is missing, the getter returns null.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Address of the teleconsultation service for the selected beneficiary.
 */
@JsonObject
public class GetURLTeladocResponse {

    @JsonField
    private String url;

    public GetURLTeladocResponse() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
