/*
 * Holds the base64 text of a summary PDF in a single string. LoganSquare takes it from whichever
 * of three JSON keys the reply uses.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A summary PDF (refund statement, e-claim summary) in base64.
 */
@JsonObject
public class ReimbursementRecapitulativeDocument {

    @JsonField(name = {"fluxBase64", "content", "data"})
    private String fluxBase64;

    public ReimbursementRecapitulativeDocument() {
    }

    public String getFluxBase64() {
        return fluxBase64;
    }

    public void setFluxBase64(String fluxBase64) {
        this.fluxBase64 = fluxBase64;
    }
}
