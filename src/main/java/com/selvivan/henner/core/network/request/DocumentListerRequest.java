package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Lists the member's documents of one type; 0, the default, leaves the type open.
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
