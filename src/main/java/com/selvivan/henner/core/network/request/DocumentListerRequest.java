package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Lists the member's documents of one type, sent as "typeDocument" (0 until set).
 */
@JsonObject
public class DocumentListerRequest {

    @JsonField
    private int typeDocument;

    public int getTypeDocument() {
        return typeDocument;
    }

    public void setTypeDocument(int typeDocument) {
        this.typeDocument = typeDocument;
    }
}
