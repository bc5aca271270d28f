/*
 * Holds the two passwords of a password change, which its JSON mapper sends as nouveauMotDePasse
 * and ancienMotDePasse.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A password change: the new password and the current one.
 */
@JsonObject
public class ChangePasswordRequest {

    @JsonField(name = "nouveauMotDePasse")
    private String newPassword;

    @JsonField(name = "ancienMotDePasse")
    private String oldPassword;

    /**
     * Needed by the mapper, which creates an empty instance and then calls the setters.
     */
    public ChangePasswordRequest() {
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    /**
     * Argument order is new then old; swapping the two at a call site would send each password
     * under the other's key.
     */
    public ChangePasswordRequest(String newPassword, String oldPassword) {
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
    }
}
