/*
 * One record holding a beneficiary, care start and end dates, a total expense, technical details,
 * an invoice flag, a family, an identifier, a label, a complementary share and a reimbursement.
 * Most nested objects start as empty instances, so their getters return non-null when the JSON
 * lacks those keys. detailsTech starts null, and a JSON null value replaces any default with null.
 */
package com.selvivan.henner.core.decomptedegeles.common.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.user.Beneficiary;

import org.joda.time.LocalDate;

import converters.StringFromDateConverter;

@JsonObject
public class Donnee {

    /**
     * Starts as an empty Beneficiary, so getBeneficiary is non-null unless the JSON key holds null
     * or setBeneficiary(null) is called.
     */
    @JsonField
    Beneficiary beneficiary = new Beneficiary();

    /**
     * Converted between a JSON string and a LocalDate by StringFromDateConverter. It stays null
     * when the key is absent.
     */
    @JsonField(typeConverter = StringFromDateConverter.class)
    private LocalDate   careStartDate;

    @JsonField(typeConverter = StringFromDateConverter.class)
    private LocalDate   careEndDate;

    /**
     * Starts as an empty DepenseTotale, so an absent key still gives a total with value 0 and no
     * currency.
     */
    @JsonField
    DepenseTotale       totalExpense = new DepenseTotale();

    /**
     * Unlike the other nested objects, this starts null, so the mapper writes no "detailsTech" key
     * until one is set.
     */
    @JsonField
    DetailsTech         detailsTech = null;

    /**
     * A boxed Boolean gives three states: true, false, and null for not known.
     */
    @JsonField
    Boolean             sendInvoice;

    /**
     * Starts as an empty FamilleDecompte, whose code and label are null.
     */
    @JsonField
    FamilleDecompte     familleDecompte = new FamilleDecompte();

    @JsonField
    String              identifier;

    @JsonField
    String              label;

    /**
     * Starts as an empty instance, like reimbursementSS below, so both getters are non-null for a
     * fresh record.
     */
    @JsonField
    PartComplementaire  complementaryShare = new PartComplementaire();

    @JsonField
    RemboursementSS     reimbursementSS = new RemboursementSS();

    public Beneficiary getBeneficiary() {
        return beneficiary;
    }

    public LocalDate getCareStartDate() {
        return careStartDate;
    }

    public LocalDate getCareEndDate() {
        return careEndDate;
    }

    public DepenseTotale getTotalExpense() {
        return totalExpense;
    }

    public DetailsTech getDetailsTech() {
        return detailsTech;
    }

    public Boolean getSendInvoice() {
        return sendInvoice;
    }

    public FamilleDecompte getFamilleDecompte() {
        return familleDecompte;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getLabel() {
        return label;
    }

    public PartComplementaire getComplementaryShare() {
        return complementaryShare;
    }

    public RemboursementSS getReimbursementSS() {
        return reimbursementSS;
    }

    public void setBeneficiary(Beneficiary beneficiary) {
        this.beneficiary = beneficiary;
    }

    public void setCareStartDate(LocalDate careStartDate) {
        this.careStartDate = careStartDate;
    }

    public void setCareEndDate(LocalDate careEndDate) {
        this.careEndDate = careEndDate;
    }

    public void setTotalExpense(DepenseTotale totalExpense) {
        this.totalExpense = totalExpense;
    }

    public void setDetailsTech(DetailsTech detailsTech) {
        this.detailsTech = detailsTech;
    }

    public void setSendInvoice(Boolean mSend) {
        this.sendInvoice = mSend;
    }

    public void setFamilleDecompte(FamilleDecompte dFamille) {
        this.familleDecompte = dFamille;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setComplementaryShare(PartComplementaire complementaryShare) {
        this.complementaryShare = complementaryShare;
    }

    public void setReimbursementSS(RemboursementSS reimbursementSS) {
        this.reimbursementSS = reimbursementSS;
    }
}
