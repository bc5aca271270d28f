/*
 * Holds one refund claim as the server lists it or returns it when it is read. It carries the
 * claim's identity, name, creation date, status code and label, a set of flags, currency, total
 * and invoices. LoganSquare fills the fields through the annotations; it accepts either of two
 * keys for the id and turns the creation date string into a LocalDate with
 * StringFromDateConverter. Two extra accessors read the total: getAmount returns it unchanged, and
 * isTotalAmount compares it with zero without looking at the totalAmountFlatFee flag.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import converters.StringFromDateConverter;
import java.util.ArrayList;
import java.util.List;
import org.joda.time.LocalDate;

/**
 * A sent (or draft) e-claim, as listed and as read by demandes-remboursement/recuperer-demande-remboursement.
 */
@JsonObject
public class RefundDemand {

    /**
     * Filled from whichever of "id" or "obradexId" the JSON carries; as an int it stays 0 when
     * neither key is present.
     */
    @JsonField(name = {"id", "obradexId"})
    private int id;

    @JsonField(name = {"reference"})
    private String reference;

    @JsonField(name = {"nomDemande"})
    private String nomDemande;

    /**
     * StringFromDateConverter does the conversion between the JSON value and the LocalDate in both
     * directions, so the date's text format is set there and not here.
     */
    @JsonField(name = {"dateCreation"}, typeConverter = StringFromDateConverter.class)
    private LocalDate dateCreation;

    @JsonField(name = {"beneficiaryId"})
    private String beneficiaryId;

    @JsonField(name = {"codeStatut"})
    private String codeStatut;

    @JsonField(name = {"libelleStatut"})
    private String libelleStatut;

    /**
     * Primitive flags such as this one default to false when their key is missing, so an absent
     * key and an explicit false cannot be told apart.
     */
    @JsonField(name = {"urgent"})
    private boolean urgent;

    @JsonField(name = {"cancellable"})
    private boolean cancellable;

    @JsonField(name = {"deletable"})
    private boolean deletable;

    @JsonField(name = {"editable"})
    private boolean editable;

    @JsonField(name = {"closed"})
    private boolean closed;

    @JsonField(name = {"missingDocument"})
    private boolean missingDocument;

    @JsonField(name = {"eligibleForReform"})
    private boolean eligibleForReform;

    @JsonField(name = {"totalAmountFlatFee"})
    private boolean totalAmountFlatFee;

    @JsonField(name = {"codeDevise"})
    private String codeDevise;

    /**
     * Stored as a float, so a JSON amount is rounded to float precision; getAmount and
     * isTotalAmount both read this field.
     */
    @JsonField(name = {"montantTotal"})
    private float montantTotal;

    /**
     * Starts as an empty list so callers can iterate over a claim whose JSON has no "factures";
     * setFactures(null) removes that guarantee.
     */
    @JsonField(name = {"factures"})
    private List<RefundDemandInvoice> factures = new ArrayList<>();

    public RefundDemand() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getNomDemande() {
        return nomDemande;
    }

    public void setNomDemande(String nomDemande) {
        this.nomDemande = nomDemande;
    }

    public LocalDate getDateCreation() {
        return dateCreation;
    }

    public void setDateCreation(LocalDate dateCreation) {
        this.dateCreation = dateCreation;
    }

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public String getCodeStatut() {
        return codeStatut;
    }

    public void setCodeStatut(String codeStatut) {
        this.codeStatut = codeStatut;
    }

    public String getLibelleStatut() {
        return libelleStatut;
    }

    public void setLibelleStatut(String libelleStatut) {
        this.libelleStatut = libelleStatut;
    }

    public boolean isUrgent() {
        return urgent;
    }

    public void setUrgent(boolean urgent) {
        this.urgent = urgent;
    }

    public boolean isCancellable() {
        return cancellable;
    }

    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public boolean isMissingDocument() {
        return missingDocument;
    }

    public void setMissingDocument(boolean missingDocument) {
        this.missingDocument = missingDocument;
    }

    public boolean isEligibleForReform() {
        return eligibleForReform;
    }

    public void setEligibleForReform(boolean eligibleForReform) {
        this.eligibleForReform = eligibleForReform;
    }

    public boolean isTotalAmountFlatFee() {
        return totalAmountFlatFee;
    }

    public void setTotalAmountFlatFee(boolean totalAmountFlatFee) {
        this.totalAmountFlatFee = totalAmountFlatFee;
    }

    public String getCodeDevise() {
        return codeDevise;
    }

    public void setCodeDevise(String codeDevise) {
        this.codeDevise = codeDevise;
    }

    public float getMontantTotal() {
        return montantTotal;
    }

    public void setMontantTotal(float montantTotal) {
        this.montantTotal = montantTotal;
    }

    public List<RefundDemandInvoice> getFactures() {
        return factures;
    }

    public void setFactures(List<RefundDemandInvoice> factures) {
        this.factures = factures;
    }

    /** The claim's total amount. */
    public float getAmount() {
        // Same value as getMontantTotal, with no conversion or rounding.
        return montantTotal;
    }

    /** True when the claim carries a total amount. */
    public boolean isTotalAmount() {
        // True only for strictly positive totals: 12.5 gives true, while 0 and any negative amount
        // give false.
        return montantTotal > 0;
    }
}
