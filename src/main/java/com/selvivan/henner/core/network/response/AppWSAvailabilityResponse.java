package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Whether the services are open to this app version; when not, the message to show and the
 * address offered (the store page of an update).
 */
@JsonObject
public class AppWSAvailabilityResponse {

    @JsonField(name = {"disponible", "available"})
    private boolean available;

    @JsonField
    private String message;

    @JsonField
    private String url;

    public AppWSAvailabilityResponse() {
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
