/*
 * Holds one int id, mapped to JSON by RefundPdfRequest$$JsonObjectMapper.
 */
package com.selvivan.henner.core.models.refund.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Payload of remboursements/recuperer-pdf-releve: the statement whose PDF is asked.
 */
@JsonObject
public class RefundPdfRequest {
    @JsonField(name = "statementId")
    int statementId;

    /**
     * Leaves statementId at 0 until the setter is called, and 0 is what gets serialized in that
     * case.
     */
    public RefundPdfRequest() {
    }

    public RefundPdfRequest(int statementId) {
        this.statementId = statementId;
    }

    public int getStatementId() {
        return statementId;
    }

    public void setStatementId(int statementId) {
        this.statementId = statementId;
    }

}
