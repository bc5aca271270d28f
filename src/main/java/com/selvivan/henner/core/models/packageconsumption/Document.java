package com.selvivan.henner.core.models.packageconsumption;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A guarantee document listed for the member's contracts: its label and its index, by which it is
 * downloaded.
 */
@JsonObject
public class Document {

    @JsonField(name = {"id", "identifiantDocument"})
    private String id;

    @JsonField(name = {"label", "libelle"})
    private String label;

    @JsonField
    private Integer index;

    public Document() {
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

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }
}
