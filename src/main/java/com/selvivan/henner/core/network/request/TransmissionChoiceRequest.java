/*
 * Holds the three strings of the transmission choice, which its mapper sends as
 * "identifiantClient", "modeTransmission" and "valeur".
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.user.ContactMethod;

/**
 * Second step of a temporary password request: the member, the channel chosen to receive it
 * (a ContactMethod name) and the value that goes with the choice.
 */
@JsonObject
public class TransmissionChoiceRequest {

    @JsonField
    private String identifiantClient;

    @JsonField
    private String modeTransmission;

    /**
     * Serialized under "valeur"; a null value omits the key.
     */
    @JsonField(name = "valeur")
    private String value;

    public TransmissionChoiceRequest() {
    }

    public String getIdentifiantClient() {
        return identifiantClient;
    }

    public void setIdentifiantClient(String identifiantClient) {
        this.identifiantClient = identifiantClient;
    }

    public String getModeTransmission() {
        return modeTransmission;
    }

    /**
     * Accepts any string, and nothing ties it back to a ContactMethod constant, so a caller using
     * this setter must pass the same text that name() would give.
     */
    public void setModeTransmission(String modeTransmission) {
        this.modeTransmission = modeTransmission;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Stores the enum constant's name(), so the JSON carries exactly the constant's identifier. A
     * null mode stays null instead of throwing and is then left out of the JSON.
     */
    public TransmissionChoiceRequest(String identifiantClient, ContactMethod modeTransmission, String value) {
        this.identifiantClient = identifiantClient;
        this.modeTransmission = modeTransmission == null ? null : modeTransmission.name();
        this.value = value;
    }
}
