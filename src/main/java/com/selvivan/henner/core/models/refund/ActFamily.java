/*
 * Data bean for one care family, filled through its JSON mapper. The fields have package access,
 * so classes in this package can set them directly.
 */
package com.selvivan.henner.core.models.refund;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One care family of a care-spending breakdown: its share of the whole (a fraction, 0.25 for 25 %)
 * and its amount.
 */
@JsonObject
public class ActFamily {
    @JsonField(name = "code")
    String code;
    @JsonField(name = "label")
    String name;
    @JsonField(name = "category")
    String category;
    /**
     * Held as a float, so the double read from JSON keeps only about seven significant digits.
     */
    @JsonField(name = "percentage")
    float percentage;
    /**
     * Defaults to 0.0 when the JSON lacks it, since a primitive cannot be null.
     */
    @JsonField(name = "amount")
    double amount;

    public ActFamily() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

}
