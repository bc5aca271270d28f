package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Address of the partner network site for the member, sent as "urlSanteClair".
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
     * The address to open.
     */
    public String getUrl() {
        return santeClairUrl;
    }
}
