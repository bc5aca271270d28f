/*
 * Holds the list of refund demands that its mapper reads from and writes to the refundDemands key.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * The member's e-claims (demandes-remboursement/obtenir-liste-demandes-remboursement).
 */
@JsonObject
public class Eclaimings {

    /**
     * Starts as an empty list, so a response without the key still gives a non-null list. Only
     * setRefundDemands(null) can make it null.
     */
    @JsonField(name = {"refundDemands"})
    private List<RefundDemand> refundDemands = new ArrayList<>();

    public Eclaimings() {
    }

    public List<RefundDemand> getRefundDemands() {
        return refundDemands;
    }

    public void setRefundDemands(List<RefundDemand> refundDemands) {
        this.refundDemands = refundDemands;
    }
}
