/*
 * Holds one invoice of a refund claim: its number, amount, currency, country, comment and
 * beneficiaries. Several JSON keys map to the same field, and the three amount getters all return
 * the one stored value.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * An invoice of a sent e-claim.
 */
@JsonObject
public class RefundDemandInvoice {

    @JsonField(name = {"invoiceNumber"})
    private String invoiceNumber;

    /**
     * A JSON object carrying both "amount" and "montant" keeps whichever is read last, since each
     * key sets this same field.
     */
    @JsonField(name = {"amount", "montant"})
    private float amount;

    @JsonField(name = {"codeDevise", "currency"})
    private String codeDevise;

    @JsonField(name = {"libellePays", "codePays"})
    private String libellePays;

    @JsonField(name = {"commentaire", "comment"})
    private String commentaire;

    /**
     * Starts empty so an invoice without "beneficiaires" still gives a list to iterate over.
     */
    @JsonField(name = {"beneficiaires"})
    private List<RefundDemandBeneficiary> beneficiaires = new ArrayList<>();

    public RefundDemandInvoice() {
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getCodeDevise() {
        return codeDevise;
    }

    public void setCodeDevise(String codeDevise) {
        this.codeDevise = codeDevise;
    }

    public String getLibellePays() {
        return libellePays;
    }

    public void setLibellePays(String libellePays) {
        this.libellePays = libellePays;
    }

    public String getCommentaire() {
        return commentaire;
    }

    public void setCommentaire(String commentaire) {
        this.commentaire = commentaire;
    }

    public List<RefundDemandBeneficiary> getBeneficiaires() {
        return beneficiaires;
    }

    public void setBeneficiaires(List<RefundDemandBeneficiary> beneficiaires) {
        this.beneficiaires = beneficiaires;
    }

    /** The invoice amount, as the summaries name it. */
    public float getTotalAmount() {
        return amount;
    }

    /**
     * Returns the same stored amount as getAmount and getTotalAmount.
     */
    public float getAmountPoint() {
        return amount;
    }
}
