/*
 * Holds the server's reply to a sent claim: the id, reference, status and total, the invoices
 * kept, the invoices whose originals are wanted, and a threshold. Only getFacturesOriginales
 * computes anything; it returns the kept invoices when no separate list was set.
 */
package com.selvivan.henner.core.models.obradex.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.obradex.ObradexInvoice;
import com.selvivan.henner.core.models.obradex.ObradexThreshold;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply to a sent e-claim: its id and reference, and the invoices kept by the server.
 */
@JsonObject
public class CreateObradexResponse {

    /**
     * Filled from "obradexId" or "id", and 0 when neither key is present.
     */
    @JsonField(name = {"obradexId", "id"})
    private int id;

    @JsonField(name = {"reference"})
    private String reference;

    @JsonField(name = {"invoices"})
    private List<ObradexInvoice> invoices = new ArrayList<>();

    /**
     * Has no default list, unlike invoices, because a null here is what makes the getter fall
     * back.
     */
    @JsonField(name = {"facturesOriginales"})
    private List<ObradexInvoice> facturesOriginales;

    @JsonField(name = {"threshold"})
    private ObradexThreshold threshold;

    @JsonField(name = {"montantTotal"})
    private float montantTotal;

    @JsonField(name = {"codeStatut"})
    private String codeStatut;

    public CreateObradexResponse() {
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

    public List<ObradexInvoice> getInvoices() {
        return invoices;
    }

    public void setInvoices(List<ObradexInvoice> invoices) {
        this.invoices = invoices;
    }

    /**
     * The invoices whose originals are to be posted (over the threshold). A reply that does not
     * repeat them under their own key gives the kept invoices.
     */
    public List<ObradexInvoice> getFacturesOriginales() {
        // Example: with two kept invoices and this field null, the getter returns that same
        // two-item list; after setFacturesOriginales(new ArrayList<>()) it returns the empty list,
        // since only null triggers the fallback.
        return facturesOriginales == null ? invoices : facturesOriginales;
    }

    public void setFacturesOriginales(List<ObradexInvoice> facturesOriginales) {
        this.facturesOriginales = facturesOriginales;
    }

    public ObradexThreshold getThreshold() {
        return threshold;
    }

    public void setThreshold(ObradexThreshold threshold) {
        this.threshold = threshold;
    }

    public float getMontantTotal() {
        return montantTotal;
    }

    public void setMontantTotal(float montantTotal) {
        this.montantTotal = montantTotal;
    }

    public String getCodeStatut() {
        return codeStatut;
    }

    public void setCodeStatut(String codeStatut) {
        this.codeStatut = codeStatut;
    }
}
