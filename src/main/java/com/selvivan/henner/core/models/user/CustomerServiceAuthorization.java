/*
 * Plain data holder for one customer service channel entry: a code, a label and an active flag
 * that LoganSquare maps to JSON.
 */
package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A way of reaching the customer service (messaging, phone...) and whether the member may use it.
 */
@JsonObject
public class CustomerServiceAuthorization {

    @JsonField
    private String code;

    /**
     * Accepts "libelle" or "label" on input, and output uses "libelle".
     */
    @JsonField(name = {"libelle", "label"})
    private String label;

    /**
     * Accepts "active" or "actif", and a missing key leaves the flag false.
     */
    @JsonField(name = {"active", "actif"})
    private boolean active;

    public CustomerServiceAuthorization() {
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
