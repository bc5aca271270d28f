/*
 * Holds an amount and its currency code as nullable fields set by its JSON mapper.
 */
package com.selvivan.henner.core.models.packageconsumption;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * An amount with its currency.
 */
@JsonObject
public class ConsumptionAmount {

    /**
     * A Double, so that an absent or null amount stays null instead of reading as 0.
     */
    @JsonField(name = {"amount", "montant"})
    private Double amount;

    @JsonField(name = {"currency", "devise"})
    private String currency;

    public ConsumptionAmount() {
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
