/*
 * Bean for one node of a document tree: a title, the documents directly under it and the child
 * groups, each child being another DocumentGroup read and written by the same mapper.
 */
package com.selvivan.henner.core.models.contract;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * A titled group of contract documents, with its sub-groups.
 */
@JsonObject
public class DocumentGroup {

    @JsonField(name = {"title", "label", "libelle"})
    private String title;

    /**
     * Null when the input had no documents key or a non-array value, and an empty list when it had
     * [].
     */
    @JsonField
    private List<Document> documents;

    @JsonField(name = {"subGroups", "sousGroupes"})
    private List<DocumentGroup> subGroups;

    public DocumentGroup() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Document> getDocuments() {
        return documents;
    }

    public void setDocuments(List<Document> documents) {
        this.documents = documents;
    }

    public List<DocumentGroup> getSubGroups() {
        return subGroups;
    }

    public void setSubGroups(List<DocumentGroup> subGroups) {
        this.subGroups = subGroups;
    }
}
