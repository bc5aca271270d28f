/*
 * Holds the fields of one invoice: a number, an amount and currency, an icdCode and icdLabel, a
 * codePays, a comment and a list of Beneficiary entries.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.user.Beneficiary;
import java.util.ArrayList;
import java.util.List;

/**
 * One invoice of an e-claim, as sent to and read back from the server.
 */
@JsonObject
public class ObradexInvoice {

    @JsonField(name = {"invoiceNumber"})
    private int invoiceNumber;

    /**
     * Either key is accepted on read, but only "amount" is written. It is stored as a float, so
     * values with many decimals lose precision.
     */
    @JsonField(name = {"amount", "montant"})
    private float amount;

    /**
     * Accepts "currency" or "codeDevise"; the mapper writes "currency" and leaves the key out when
     * null.
     */
    @JsonField(name = {"currency", "codeDevise"})
    private String currency;

    @JsonField(name = {"icdCode"})
    private String icdCode;

    @JsonField(name = {"icdLabel"})
    private String icdLabel;

    @JsonField(name = {"codePays"})
    private String codePays;

    /**
     * Accepts "comment" or "commentaire"; the mapper writes "comment", and a null comment is left
     * out.
     */
    @JsonField(name = {"comment", "commentaire"})
    private String comment;

    /**
     * Starts empty, so a body without the key still yields a list. The mapper also replaces a null
     * or non-array value with an empty list.
     */
    @JsonField(name = {"beneficiaires"})
    private List<Beneficiary> beneficiaires = new ArrayList<>();

    public ObradexInvoice() {
    }

    public int getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(int invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getIcdCode() {
        return icdCode;
    }

    public void setIcdCode(String icdCode) {
        this.icdCode = icdCode;
    }

    public String getIcdLabel() {
        return icdLabel;
    }

    public void setIcdLabel(String icdLabel) {
        this.icdLabel = icdLabel;
    }

    public String getCodePays() {
        return codePays;
    }

    public void setCodePays(String codePays) {
        this.codePays = codePays;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<Beneficiary> getBeneficiaires() {
        return beneficiaires;
    }

    public void setBeneficiaires(List<Beneficiary> beneficiaires) {
        this.beneficiaires = beneficiaires;
    }
}
