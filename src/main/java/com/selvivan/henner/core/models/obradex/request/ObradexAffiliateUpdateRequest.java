/*
 * Holds the e-mail, phone and reference sent to update an affiliate's contact during a claim. It
 * can be built empty and filled through the setters, as its mapper does, or given all three values
 * at once.
 */
package com.selvivan.henner.core.models.obradex.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Body of demandes-remboursement/mettre-a-jour-affilie: the contact given during an e-claim.
 */
@JsonObject
public class ObradexAffiliateUpdateRequest {

    @JsonField(name = {"email"})
    private String email;

    @JsonField(name = {"phone"})
    private String phone;

    @JsonField(name = {"reference"})
    private String reference;

    public ObradexAffiliateUpdateRequest() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    /**
     * Any argument may be null; the mapper then leaves that key out of the body.
     */
    public ObradexAffiliateUpdateRequest(String email, String phone, String reference) {
        this.email = email;
        this.phone = phone;
        this.reference = reference;
    }
}
