/*
 * Holds one document id string, set either through this constructor or by the mapper via the
 * no-arg constructor and setDocumentId.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class DocumentRequest {

    @JsonField
    private String documentId;

    public DocumentRequest(String documentId) {
        this.documentId = documentId;
    }

    public DocumentRequest() {
    }

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

}
