/*
 * Holds the parsed reply as mutable fields with getters and setters; each @JsonField lists the
 * JSON keys accepted for a field, and the mapper writes only the first. The lists start empty and
 * the primitives at 0 or false, so a reply that lacks those keys still reads as empty or false
 * rather than null. getAdditionalSteps and getQuestions hand out the same list.
 */
package com.selvivan.henner.core.models.obradex.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.contract.ManagementUnit;
import com.selvivan.henner.core.models.obradex.ObradexInitializationQuestion;
import com.selvivan.henner.core.models.obradex.ObradexInvoice;
import com.selvivan.henner.core.models.obradex.ObradexThreshold;
import com.selvivan.henner.core.models.user.Beneficiary;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of demandes-remboursement/initialiser-parcours: the claim to fill (new or draft) and what the screens need.
 */
@JsonObject
public class ObradexInitializationResponse {

    /**
     * Stays 0 when the key is absent, which cannot be told apart from an explicit 0.
     */
    @JsonField(name = {"obradexId"})
    private int obradexId;

    @JsonField(name = {"reference"})
    private String reference;

    @JsonField(name = {"status"})
    private String status;

    @JsonField(name = {"codePays"})
    private String codePays;

    @JsonField(name = {"currencyCode"})
    private String currencyCode;

    /**
     * Read from either key, written back only as "obradexName".
     */
    @JsonField(name = {"obradexName", "nomDemande"})
    private String obradexName;

    @JsonField(name = {"threshold"})
    private ObradexThreshold threshold;

    @JsonField(name = {"managementUnit"})
    private ManagementUnit managementUnit;

    /**
     * Starts empty, and the mapper also stores an empty list for a non-array value, so after
     * parsing it is null only if a setter was given null.
     */
    @JsonField(name = {"questions"})
    private List<ObradexInitializationQuestion> questions = new ArrayList<>();

    /**
     * Named factures in code but written out under "invoices"; either key is accepted on input.
     */
    @JsonField(name = {"invoices", "factures"})
    private List<ObradexInvoice> factures = new ArrayList<>();

    /**
     * Written as "beneficiaries", with "beneficiaires" also accepted on input.
     */
    @JsonField(name = {"beneficiaries", "beneficiaires"})
    private List<Beneficiary> beneficiaires = new ArrayList<>();

    /**
     * The four EDI flags are primitives: absent keys leave false, and all four are written on
     * every serialize.
     */
    @JsonField(name = {"ediAllBeneficiaries"})
    private boolean ediAllBeneficiaries;

    @JsonField(name = {"atLeastOneActiveEdi"})
    private boolean atLeastOneActiveEdi;

    @JsonField(name = {"ediNotPossibleForAll"})
    private boolean ediNotPossibleForAll;

    @JsonField(name = {"ediActivationPending"})
    private boolean ediActivationPending;

    public ObradexInitializationResponse() {
    }

    public int getObradexId() {
        return obradexId;
    }

    public void setObradexId(int obradexId) {
        this.obradexId = obradexId;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCodePays() {
        return codePays;
    }

    public void setCodePays(String codePays) {
        this.codePays = codePays;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getObradexName() {
        return obradexName;
    }

    public void setObradexName(String obradexName) {
        this.obradexName = obradexName;
    }

    public ObradexThreshold getThreshold() {
        return threshold;
    }

    public void setThreshold(ObradexThreshold threshold) {
        this.threshold = threshold;
    }

    public ManagementUnit getManagementUnit() {
        return managementUnit;
    }

    public void setManagementUnit(ManagementUnit managementUnit) {
        this.managementUnit = managementUnit;
    }

    public List<ObradexInitializationQuestion> getQuestions() {
        return questions;
    }

    /**
     * The list is stored as given, not copied, so later changes the caller makes to it show
     * through this object and through getAdditionalSteps.
     */
    public void setQuestions(List<ObradexInitializationQuestion> questions) {
        this.questions = questions;
    }

    public List<ObradexInvoice> getFactures() {
        return factures;
    }

    public void setFactures(List<ObradexInvoice> factures) {
        this.factures = factures;
    }

    public List<Beneficiary> getBeneficiaires() {
        return beneficiaires;
    }

    public void setBeneficiaires(List<Beneficiary> beneficiaires) {
        this.beneficiaires = beneficiaires;
    }

    public boolean isEdiAllBeneficiaries() {
        return ediAllBeneficiaries;
    }

    public void setEdiAllBeneficiaries(boolean ediAllBeneficiaries) {
        this.ediAllBeneficiaries = ediAllBeneficiaries;
    }

    public boolean isAtLeastOneActiveEdi() {
        return atLeastOneActiveEdi;
    }

    public void setAtLeastOneActiveEdi(boolean atLeastOneActiveEdi) {
        this.atLeastOneActiveEdi = atLeastOneActiveEdi;
    }

    public boolean isEdiNotPossibleForAll() {
        return ediNotPossibleForAll;
    }

    public void setEdiNotPossibleForAll(boolean ediNotPossibleForAll) {
        this.ediNotPossibleForAll = ediNotPossibleForAll;
    }

    public boolean isEdiActivationPending() {
        return ediActivationPending;
    }

    public void setEdiActivationPending(boolean ediActivationPending) {
        this.ediActivationPending = ediActivationPending;
    }

    /** The steps after the invoices: the questions to answer (empty when there are none). */
    public List<ObradexInitializationQuestion> getAdditionalSteps() {
        // Returns the very list held in questions, so a change through one getter is seen through
        // the other, and setQuestions changes what both return.
        return questions;
    }
}
