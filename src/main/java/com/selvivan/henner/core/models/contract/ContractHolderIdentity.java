/*
 * Bean for the holder's name, filled by its LoganSquare mapper from either the "name" or the "nom"
 * key.
 */
package com.selvivan.henner.core.models.contract;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Identity of the holder of a contract.
 */
@JsonObject
public class ContractHolderIdentity {

    @JsonField(name = {"name", "nom"})
    private String name;

    public ContractHolderIdentity() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
