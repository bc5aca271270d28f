/*
 * Carries one obradexId, for both JSON mapping and direct construction.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Body naming one e-claim (0 for a new one).
 */
@JsonObject
public class ObradexRequest {

    @JsonField(name = {"obradexId"})
    private int obradexId;

    public ObradexRequest() {
    }

    public int getObradexId() {
        return obradexId;
    }

    public void setObradexId(int obradexId) {
        this.obradexId = obradexId;
    }

    /**
     * The no-argument constructor must stay, because the mapper builds instances with it before
     * setting obradexId.
     */
    public ObradexRequest(int obradexId) {
        this.obradexId = obradexId;
    }
}
