/*
 * Holds an amount as a float together with its currency code, which the JSON mapper fills and
 * reads through the accessors.
 */
package com.selvivan.henner.core.decomptedegeles.common.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class RemboursementSS {

    @JsonField
    float value;

    @JsonField
    String currencyCode;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public float getValue() {
        return value;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
