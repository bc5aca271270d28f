/*
 * Wraps the list of act lines whose supporting documents are being sent, for
 * RefundActLineAttachmentRequest$$JsonObjectMapper.
 */
package com.selvivan.henner.core.models.refund.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.refund.RefundActLine;
import java.util.ArrayList;
import java.util.List;

/**
 * Payload of remboursements/enregistrer-lignes-actes-en-attente-de-pieces-justificatives.
 */
@JsonObject
public class RefundActLineAttachmentRequest {
    /**
     * Defaults to an empty list, so an unfilled request still sends "lignesActes": []; a null list
     * drops the key.
     */
    @JsonField(name = "lignesActes")
    List<RefundActLine> actLines = new ArrayList<>();

    public RefundActLineAttachmentRequest() {
    }

    /**
     * Keeps the given reference, null included.
     */
    public RefundActLineAttachmentRequest(List<RefundActLine> actLines) {
        this.actLines = actLines;
    }

    public List<RefundActLine> getActLines() {
        return actLines;
    }

    public void setActLines(List<RefundActLine> actLines) {
        this.actLines = actLines;
    }

}
