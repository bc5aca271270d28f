/*
 * An amount with its currency code. The currency code is null and the value 0 until the mapper or
 * a setter fills them.
 */
package com.selvivan.henner.core.decomptedegeles.common.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class DepenseTotale {

    @JsonField
    String currencyCode;

    @JsonField
    private float value;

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
