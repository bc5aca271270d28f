/*
 * Holder of a label and a document list, filled and written by its LoganSquare mapper.
 */
package com.selvivan.henner.core.models.packageconsumption;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * A sub-group of guarantee documents.
 */
@JsonObject
public class Sub1DocumentGroup {

    @JsonField(name = {"label", "libelle"})
    private String label;

    /**
     * Null when the payload lacks "documents" or gives a non-array. Otherwise it may hold null
     * elements.
     */
    @JsonField
    private List<Document> documents;

    public Sub1DocumentGroup() {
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
}
