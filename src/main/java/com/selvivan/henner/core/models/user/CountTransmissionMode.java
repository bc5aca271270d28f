/*
 * Plain data holder for one statement transmission mode: a code, a label and an on/off flag, each
 * mapped to JSON by annotation.
 */
package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * How a beneficiary receives the refund statements (by post, by e-mail...), and whether that mode
 * is on.
 */
@JsonObject
public class CountTransmissionMode {

    @JsonField
    private String code;

    /**
     * Read from "libelle" or "label", and written back as "libelle".
     */
    @JsonField(name = {"libelle", "label"})
    private String label;

    /**
     * Read from "active" or "actif", and stays false when neither key is present.
     */
    @JsonField(name = {"active", "actif"})
    private boolean active;

    public CountTransmissionMode() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
