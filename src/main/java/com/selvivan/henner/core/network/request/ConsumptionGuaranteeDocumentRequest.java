package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Asks one guarantee document by its index, sent as "identifiantDocument".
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

    /**
     * The document index is the identifiantDocument sent.
     */
    public int getDocumentIndex() {
        return identifiantDocument;
    }

    public void setDocumentIndex(int documentIndex) {
        this.identifiantDocument = documentIndex;
    }

    /**
     * Asks the latest document: the highest index known to the session.
     */
    public void setMaxDocumentIndex(int maxDocumentIndex) {
        this.identifiantDocument = maxDocumentIndex;
    }
}
