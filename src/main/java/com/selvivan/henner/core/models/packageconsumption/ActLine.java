/*
 * Holds one act line as mutable fields filled and read by its JSON mapper; any field may be null,
 * since the mapper leaves a field unset when its key is absent and stores null for a JSON null.
 */
package com.selvivan.henner.core.models.packageconsumption;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One care act counted in a consumption counter: its name, label and description, the amount paid
 * in euros and the amount spent in the currency of the expense.
 */
@JsonObject
public class ActLine {

    /**
     * Three input keys are accepted; it is written only as "actName".
     */
    @JsonField(name = {"actName", "actLabel", "libelleActe"})
    private String actName;

    @JsonField(name = {"label", "libelle"})
    private String label;

    @JsonField
    private String description;

    /**
     * A plain string, not parsed or validated, so whatever format the server sends is kept as it
     * is.
     */
    @JsonField
    private String date;

    /**
     * Null when the key is missing or its value is not a JSON object.
     */
    @JsonField(name = {"euroPaymentAmount", "montantPaiementEuro"})
    private ConsumptionAmount euroPaymentAmount;

    @JsonField(name = {"expenseAmountInExpenseCurrency", "montantDepenseDevise"})
    private ConsumptionAmount expenseAmountInExpenseCurrency;

    public ActLine() {
    }

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ConsumptionAmount getEuroPaymentAmount() {
        return euroPaymentAmount;
    }

    public void setEuroPaymentAmount(ConsumptionAmount euroPaymentAmount) {
        this.euroPaymentAmount = euroPaymentAmount;
    }

    public ConsumptionAmount getExpenseAmountInExpenseCurrency() {
        return expenseAmountInExpenseCurrency;
    }

    public void setExpenseAmountInExpenseCurrency(ConsumptionAmount expenseAmountInExpenseCurrency) {
        this.expenseAmountInExpenseCurrency = expenseAmountInExpenseCurrency;
    }
}
