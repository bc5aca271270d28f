/*
 * Plain holder for one beneficiary's identifier, last name and first name.
 * RefundDemandBeneficiary$$JsonObjectMapper fills it through the no-argument constructor and the
 * setters.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A beneficiary named on an invoice of a sent e-claim.
 */
@JsonObject
public class RefundDemandBeneficiary {

    /**
     * Kept as text; the mapper reads it with getValueAsString, so a numeric JSON value is also
     * accepted and stored as its text.
     */
    @JsonField(name = {"identifiant"})
    private String identifiant;

    @JsonField(name = {"nom"})
    private String nom;

    @JsonField(name = {"prenom"})
    private String prenom;

    public RefundDemandBeneficiary() {
    }

    public String getIdentifiant() {
        return identifiant;
    }

    public void setIdentifiant(String identifiant) {
        this.identifiant = identifiant;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getPrenom() {
        return prenom;
    }

    public void setPrenom(String prenom) {
        this.prenom = prenom;
    }
}
