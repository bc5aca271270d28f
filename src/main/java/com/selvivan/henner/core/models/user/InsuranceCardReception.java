package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * How the beneficiary receives the third-party-payment card: its mode code ("AE" by e-mail, "CR"
 * by post) as the beneficiary details give it.
 */
@JsonObject
public class InsuranceCardReception {

    @JsonField(name = {"mode", "code", "codeModeTransmissionCarteTiersPayant"})
    private String mode;

    public InsuranceCardReception() {
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
