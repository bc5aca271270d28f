package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.messaging.Message;

/**
 * Names a message (and, to fetch one, its attachment) for the message box routes.
 */
@JsonObject
public class GenericMessageRequest {

    @JsonField
    private Message message;

    public GenericMessageRequest() {
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public GenericMessageRequest(Message message) {
        this.message = message;
    }
}
