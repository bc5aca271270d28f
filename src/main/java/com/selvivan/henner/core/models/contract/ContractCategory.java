/*
 * Plain bean for a contract category, filled from JSON by LoganSquare, which reads its id and its
 * label under either of two key names each.
 */
package com.selvivan.henner.core.models.contract;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The category of a contract, by id and label.
 */
@JsonObject
public class ContractCategory {

    /**
     * Either "id" or "code" in the input fills this field.
     */
    @JsonField(name = {"id", "code"})
    private String id;

    @JsonField(name = {"label", "libelle"})
    private String label;

    public ContractCategory() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
