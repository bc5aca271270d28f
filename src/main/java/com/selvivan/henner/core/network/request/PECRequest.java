package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A hospital care request; the app sends none through this route (the care request goes through
 * the generic demand form), so it carries no field yet.
 */
@JsonObject
public class PECRequest {

    public PECRequest() {
    }
}
