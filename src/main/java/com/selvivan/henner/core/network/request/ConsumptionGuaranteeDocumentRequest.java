package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Names the guarantee document to download by its index, sent as "identifiantDocument".
 */
@JsonObject
public class ConsumptionGuaranteeDocumentRequest {

    @JsonField
    private int identifiantDocument;

    public int getIdentifiantDocument() {
        return identifiantDocument;
    }

    public void setIdentifiantDocument(int identifiantDocument) {
        this.identifiantDocument = identifiantDocument;
    }

    public int getDocumentIndex() {
        return identifiantDocument;
    }

    public void setDocumentIndex(int documentIndex) {
        this.identifiantDocument = documentIndex;
    }

    public void setMaxDocumentIndex(int maxDocumentIndex) {
        this.identifiantDocument = maxDocumentIndex;
    }
}
