package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Empty payload: the envelope (session and selected beneficiary) says everything.
 */
@JsonObject
public class HospiwayUrlRequest {

    public HospiwayUrlRequest() {
    }
}
