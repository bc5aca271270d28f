package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.user.ContactMethod;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Answer to the first step of a temporary password request: the channels the member can receive
 * it through, each with the (masked) address or number shown to choose from.
 */
@JsonObject
public class AskTemporaryPasswordResponse {

    @JsonField
    private Map<ContactMethod, String> contacts = new LinkedHashMap<>();

    public Map<ContactMethod, String> getContacts() {
        return contacts;
    }

    public void setContacts(Map<ContactMethod, String> contacts) {
        this.contacts = contacts;
    }
}
