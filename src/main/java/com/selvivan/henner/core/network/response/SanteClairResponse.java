package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The address of the SantéClair partner site, read from "urlSanteClair".
 */
@JsonObject
public class SanteClairResponse {

    @JsonField(name = "urlSanteClair")
    private String santeClairUrl;

    public String getSanteClairUrl() {
        return santeClairUrl;
    }

    public void setSanteClairUrl(String santeClairUrl) {
        this.santeClairUrl = santeClairUrl;
    }

    /**
     * The address to open, the same value as santeClairUrl.
     */
    public String getUrl() {
        return santeClairUrl;
    }
}
