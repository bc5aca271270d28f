package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Which third-party-payment card to fetch: the one before the current (beforeTpCard) or the
 * current one.
 */
@JsonObject
public class TPCardRequest {

    @JsonField(name = "cartePrecedente")
    private boolean beforeTpCard;

    public TPCardRequest() {
    }

    public boolean isBeforeTpCard() {
        return beforeTpCard;
    }

    public void setBeforeTpCard(boolean beforeTpCard) {
        this.beforeTpCard = beforeTpCard;
    }

    public TPCardRequest(boolean beforeTpCard) {
        this.beforeTpCard = beforeTpCard;
    }
}
