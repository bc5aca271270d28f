/*
 * Bean for a contract's code and category, filled from JSON by its LoganSquare mapper, which also
 * accepts the key "categorie" for the category.
 */
package com.selvivan.henner.core.models.contract;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Details of a contract: its code and category.
 */
@JsonObject
public class ContractDetails {

    @JsonField
    private String code;

    /**
     * Left null when the input has no category key or its value is not an object.
     */
    @JsonField(name = {"category", "categorie"})
    private ContractCategory category;

    public ContractDetails() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ContractCategory getCategory() {
        return category;
    }

    public void setCategory(ContractCategory category) {
        this.category = category;
    }
}
