/*
 * Holds the id of the beneficiary selected by default, accepted under either "id" or
 * "identifiant"; it is null when neither key is present.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The beneficiary selected by default after the log-in.
 */
@JsonObject
public class SelectedBeneficiary {

    @JsonField(name = {"id", "identifiant"})
    private String id;

    public SelectedBeneficiary() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
