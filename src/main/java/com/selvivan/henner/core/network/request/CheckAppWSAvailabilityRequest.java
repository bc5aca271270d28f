/*
 * Holds the app version string that CheckAppWSAvailabilityRequest$$JsonObjectMapper writes as
 * "versionApplicationExterne".
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class CheckAppWSAvailabilityRequest {

    @JsonField
    private String appVersion;

    /**
     * Package-private no-arg constructor used by the mapper's parse; other callers must supply a
     * version.
     */
    CheckAppWSAvailabilityRequest() {
    }

    public CheckAppWSAvailabilityRequest(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
