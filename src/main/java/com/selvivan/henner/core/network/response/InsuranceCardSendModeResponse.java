/*
 * Holds the insurance-card delivery mode now set, as a code, and the text to show; the mapper
 * fills both through the setters.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Answer to a change of the insurance-card delivery mode: the mode now set and the text to show.
 */
@JsonObject
public class InsuranceCardSendModeResponse {

    @JsonField
    private String codeModeTransmissionCarteTiersPayant;

    /**
     * Read from either "message" or "libelle", so the server may send either key; when both are
     * absent, the getter returns null.
     */
    @JsonField(name = {"message", "libelle"})
    private String message;

    public InsuranceCardSendModeResponse() {
    }

    public String getCodeModeTransmissionCarteTiersPayant() {
        return codeModeTransmissionCarteTiersPayant;
    }

    public void setCodeModeTransmissionCarteTiersPayant(String codeModeTransmissionCarteTiersPayant) {
        this.codeModeTransmissionCarteTiersPayant = codeModeTransmissionCarteTiersPayant;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
