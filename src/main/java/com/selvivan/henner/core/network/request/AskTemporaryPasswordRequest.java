/*
 * Wraps a User built from an external access key and a password, which the mapper serializes under
 * "utilisateur".
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.user.User;

@JsonObject
public class AskTemporaryPasswordRequest {

    @JsonField
    private User user;

    /**
     * Package-private, so only code in this package, such as the mapper, creates empty instances.
     */
    AskTemporaryPasswordRequest() {
    }

    public AskTemporaryPasswordRequest(String externalAccessKey, String password) {
        this.user = new User(externalAccessKey);
        this.user.setPassword(password);
    }


    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
