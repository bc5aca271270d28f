package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Answer to a demand or a message: how many days the request takes to be processed.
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
     * The delay in days, 0 when the server gave none.
     */
    public int getCount() {
        return processingDelayInDays == null ? 0 : processingDelayInDays;
    }
}
