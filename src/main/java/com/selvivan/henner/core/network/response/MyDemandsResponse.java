package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Answer to a sent demand: the processing delay in days, read from "delaiTraitementEnJours".
 */
@JsonObject
public class MyDemandsResponse {

    @JsonField(name = "delaiTraitementEnJours")
    private Integer processingDelayInDays;

    public Integer getProcessingDelayInDays() {
        return processingDelayInDays;
    }

    public void setProcessingDelayInDays(Integer processingDelayInDays) {
        this.processingDelayInDays = processingDelayInDays;
    }

    /**
     * The number of days shown to the member; 0 when the server sent none.
     */
    public int getCount() {
        return processingDelayInDays == null ? 0 : processingDelayInDays;
    }
}
