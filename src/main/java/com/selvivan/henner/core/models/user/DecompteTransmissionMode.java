package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * How the member receives the refund statements, by its code.
 */
@JsonObject
public class DecompteTransmissionMode {

    @JsonField
    private String code;

    public DecompteTransmissionMode() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
