package com.selvivan.henner.core.models.refund;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of remboursements/recuperer-repartitions-soins: the care families of one amount kind
 * (spent, refunded by social welfare, by the insurer, by others, left to pay).
 */
@JsonObject
public class DispatchedCares {
    @JsonField(name = "label")
    String label;
    @JsonField(name = "currency")
    String currency;
    @JsonField(name = "amount")
    double amount;
    @JsonField(name = "familles")
    List<ActFamily> families = new ArrayList<>();

    public DispatchedCares() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public List<ActFamily> getFamilies() {
        return families;
    }

    public void setFamilies(List<ActFamily> families) {
        this.families = families;
    }

    /** The same families, as the chart reads them. */
    public List<ActFamily> getActFamilies() {
        return families;
    }

}
