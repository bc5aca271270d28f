/*
 * Carries a single User holding an access key, a password and a user id, which
 * AuthenticateRequest$$JsonObjectMapper writes under "utilisateur".
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.user.User;

@JsonObject
public class AuthenticateRequest {

    @JsonField
    private User user;

    AuthenticateRequest() {
    }

    /**
     * All three values go straight to the User constructor in this order.
     */
    public AuthenticateRequest(String externalAccessKey, String password, String userId) {
        this.user = new User(externalAccessKey, password, userId);
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
