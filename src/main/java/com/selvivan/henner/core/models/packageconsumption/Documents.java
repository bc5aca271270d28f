/*
 * Carries one contract's document listing as it is read from JSON: the contract id, a label, the
 * documents outside any group and the groups themselves. All four fields are private, so code
 * outside the class reaches them only through the public getters and setters, and the public
 * no-argument constructor allows an empty instance to be built first.
 */
package com.selvivan.henner.core.models.packageconsumption;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * The guarantee documents of one contract, loose and in groups.
 */
@JsonObject
public class Documents {

    @JsonField
    private String contractId;

    /**
     * Accepts either "label" or "libelle" as the input name, and both fill the same field.
     */
    @JsonField(name = {"label", "libelle"})
    private String label;

    @JsonField
    private List<Document> documents;

    @JsonField
    private List<DocumentGroup> documentGroups;

    public Documents() {
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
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

    public List<DocumentGroup> getDocumentGroups() {
        return documentGroups;
    }

    public void setDocumentGroups(List<DocumentGroup> documentGroups) {
        this.documentGroups = documentGroups;
    }
}
