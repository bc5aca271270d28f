package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A new password to check against the password rules before it is set.
 */
@JsonObject
public class VerifyPasswordRequest {

    @JsonField(name = "motDePasse")
    private String password;

    public VerifyPasswordRequest() {
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public VerifyPasswordRequest(String password) {
        this.password = password;
    }
}
