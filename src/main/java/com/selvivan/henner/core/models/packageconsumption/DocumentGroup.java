/*
 * Holds a labelled group with its documents and sub-groups as mutable fields filled by its JSON
 * mapper.
 */
package com.selvivan.henner.core.models.packageconsumption;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * A group of guarantee documents, with its sub-groups.
 */
@JsonObject
public class DocumentGroup {

    @JsonField(name = {"label", "libelle"})
    private String label;

    /**
     * Null, not empty, when the key is absent or its value is not an array, so callers must check
     * before iterating.
     */
    @JsonField
    private List<Document> documents;

    @JsonField
    private List<Sub1DocumentGroup> subGroups;

    public DocumentGroup() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<Document> getDocuments() {
        return documents;
    }

    public void setDocuments(List<Document> documents) {
        this.documents = documents;
    }

    public List<Sub1DocumentGroup> getSubGroups() {
        return subGroups;
    }

    public void setSubGroups(List<Sub1DocumentGroup> subGroups) {
        this.subGroups = subGroups;
    }
}
