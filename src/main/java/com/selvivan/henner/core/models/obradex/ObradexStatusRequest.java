package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Body of the e-claim list request; a null status asks for every claim.
 */
@JsonObject
public class ObradexStatusRequest {

    @JsonField(name = {"codeStatut"})
    private String codeStatut;

    public ObradexStatusRequest() {
    }

    public String getCodeStatut() {
        return codeStatut;
    }

    public void setCodeStatut(String codeStatut) {
        this.codeStatut = codeStatut;
    }
}
