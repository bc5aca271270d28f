/*
 * Bean holding a contract holder's identity, which its LoganSquare mapper reads from either
 * "identity" or "identite" and writes back under "identity".
 */
package com.selvivan.henner.core.models.contract;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The holder (subscriber) of a contract.
 */
@JsonObject
public class ContractHolder {

    @JsonField(name = {"identity", "identite"})
    private ContractHolderIdentity identity;

    public ContractHolder() {
    }

    public ContractHolderIdentity getIdentity() {
        return identity;
    }

    public void setIdentity(ContractHolderIdentity identity) {
        this.identity = identity;
    }
}
