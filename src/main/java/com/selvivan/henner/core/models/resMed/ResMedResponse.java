/*
 * Holds the partner list of a network search; it stays null when the key is missing or its value
 * is not an array.
 */
package com.selvivan.henner.core.models.resMed;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * The partners of the network found by the last search.
 */
@JsonObject
public class ResMedResponse {

    @JsonField(name = {"partners", "partenaires"})
    private List<ResMedPartner> partners;

    public ResMedResponse() {
    }

    public List<ResMedPartner> getPartners() {
        return partners;
    }

    public void setPartners(List<ResMedPartner> partners) {
        this.partners = partners;
    }
}
