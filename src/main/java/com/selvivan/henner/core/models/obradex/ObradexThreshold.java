package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The amount above which an e-claim must also be sent by post, with its currency.
 */
@JsonObject
public class ObradexThreshold {

    @JsonField(name = {"montantSeuil", "amount"})
    private float montantSeuil;

    @JsonField(name = {"codeDeviseSeuil"})
    private String codeDeviseSeuil;

    public ObradexThreshold() {
    }

    public float getMontantSeuil() {
        return montantSeuil;
    }

    public void setMontantSeuil(float montantSeuil) {
        this.montantSeuil = montantSeuil;
    }

    public String getCodeDeviseSeuil() {
        return codeDeviseSeuil;
    }

    public void setCodeDeviseSeuil(String codeDeviseSeuil) {
        this.codeDeviseSeuil = codeDeviseSeuil;
    }

    /** The threshold amount, as the screens name it. */
    public float getAmount() {
        return montantSeuil;
    }

    public float getSeuil() {
        return montantSeuil;
    }
}
