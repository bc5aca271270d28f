/*
 * Bean for one refund act line. LoganSquare fills the annotated fields by JSON key, and the plain
 * getters and setters expose them one to one. A second group of read-only accessors gives the same
 * values under other names, with several names mapped to one field: four of them return the
 * care-family code. A few derived flags compare an amount with zero or combine status flags. The
 * object crosses Android component boundaries as a Parcelable through JsonParcel. Both list fields
 * start empty but can be set to null by parsing.
 */
package com.selvivan.henner.core.models.refund;

import com.selvivan.henner.core.models.JsonParcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.user.Beneficiary;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

import converters.StringFromDateConverter;

/**
 * One act line of a refund statement, as remboursements/recuperer-lignes-actes sends it: the
 * statement fields (countId, reference, settlement date, beneficiary) are repeated on each line.
 * The legacy screens read the same data under their own names (title, date, currency...), given
 * below the plain accessors.
 */
@JsonObject
public class Refund implements Parcelable {
    /**
     * The integer ids default to 0, so 0 also stands for a key that was absent from the JSON.
     */
    @JsonField(name = "id")
    int id;
    @JsonField(name = "actLineId")
    int actLineId;
    /**
     * getRefundCountId returns the same value.
     */
    @JsonField(name = "countId")
    int countId;
    @JsonField(name = "statementId")
    int statementId;
    /**
     * getRefundActLineId reads actLineId above, not this field.
     */
    @JsonField(name = "sequence")
    int sequence;
    @JsonField(name = "reference")
    String reference;
    @JsonField(name = "beneficiaryId")
    String beneficiaryId;
    /**
     * getBeneficiary returns this same reference.
     */
    @JsonField(name = "ayantDroit")
    Beneficiary ayantDroit;
    /**
     * Converted from JSON by StringFromDateConverter, and null when the key is absent.
     * getStartDate and getEndDate both return it.
     */
    @JsonField(name = "dateDebutSoins", typeConverter = StringFromDateConverter.class)
    LocalDate dateDebutSoins;
    /**
     * getDate and getRefundDate both return this date.
     */
    @JsonField(name = "dateReglementEmission", typeConverter = StringFromDateConverter.class)
    LocalDate dateReglementEmission;
    @JsonField(name = "transmittedAt", typeConverter = StringFromDateConverter.class)
    LocalDate transmittedAt;
    /**
     * getTitle and getDescription both return this label.
     */
    @JsonField(name = "libelleActe")
    String libelleActe;
    @JsonField(name = "codeActe")
    String actCode;
    /**
     * getType, getFamilyCode, getCareFamily and getCategory all return this code.
     */
    @JsonField(name = "codeFamilleActes")
    String codeFamilleActes;
    /**
     * getCurrency returns this code, not codeDeviseDepense.
     */
    @JsonField(name = "codeDevise")
    String codeDevise;
    @JsonField(name = "codeDeviseDepense")
    String codeDeviseDepense;
    /**
     * getSpentAmount and getTotalAmount both return this amount.
     */
    @JsonField(name = "montantDepense")
    double montantDepense;
    @JsonField(name = "requestedAmount")
    double requestedAmount;
    /**
     * getMontant returns this field, which can differ from the spent amount.
     */
    @JsonField(name = "amount")
    double amount;
    @JsonField(name = "paidAmount")
    double paidAmount;
    @JsonField(name = "refundedAmount")
    double refundedAmount;
    /**
     * A positive value makes isSocialWelfareRefund true; getRefundedSocialSecurityAmount also
     * returns it.
     */
    @JsonField(name = "socialWelfareAmount")
    double socialWelfareAmount;
    /**
     * The insurer-refund flag below tests this field alone.
     */
    @JsonField(name = "insurerAmount")
    double insurerAmount;
    /**
     * Read by isOtherRefund and by getSupplementaryRefundedAmount.
     */
    @JsonField(name = "otherAmount")
    double otherAmount;
    /**
     * Read by isToBePaid: any value above zero counts as still owed.
     */
    @JsonField(name = "remainingAmount")
    double remainingAmount;
    @JsonField(name = "montantBaseSS")
    double socialSecurityAmount;
    @JsonField(name = "montantFranchise")
    double deductibleAmount;
    @JsonField(name = "statusCode")
    String statusCode;
    @JsonField(name = "paid")
    boolean paid;
    @JsonField(name = "refunding")
    boolean refunding;
    /**
     * Together with cancelled, it decides isExcluded.
     */
    @JsonField(name = "rejected")
    boolean rejected;
    @JsonField(name = "cancelled")
    boolean cancelled;
    @JsonField(name = "electronic")
    boolean electronic;
    @JsonField(name = "emailOnly")
    boolean emailOnly;
    @JsonField(name = "eclaimable")
    boolean eclaimable;
    /**
     * isFreeRequestAllowed returns this flag unchanged.
     */
    @JsonField(name = "missingDocument")
    boolean missingDocument;
    @JsonField(name = "missingAvisMedical")
    boolean missingAvisMedical;
    @JsonField(name = "proofReceived")
    boolean proofReceived;
    @JsonField(name = "obradex")
    boolean obradex;
    @JsonField(name = "remboursementDisponible")
    boolean reimbursementAvailable;
    @JsonField(name = "bddAccepteeParSS")
    boolean bddAcceptedBySS;
    @JsonField(name = "commentaire")
    String comment;
    /**
     * Both counts are 0 when the JSON omits them.
     */
    @JsonField(name = "nombreErreurs")
    int errorCount;
    @JsonField(name = "nombreAlertes")
    int warningCount;
    @JsonField(name = "corrigeable")
    boolean fixable;
    @JsonField(name = "identifiantDemandeRemboursement")
    int refundDemandId;
    @JsonField(name = "nombreRegularisations")
    int regularisationCount;
    @JsonField(name = "nombreRectifications")
    int rectificationCount;
    @JsonField(name = "rectificationEnCours")
    boolean rectificationInProgress;
    @JsonField(name = "code")
    String code;
    @JsonField(name = "complement")
    String complement;
    @JsonField(name = "referenceRemboursementJoint")
    String jointRefundReference;
    @JsonField(name = "identifiantEntite")
    String entityId;
    @JsonField(name = "seuilAcceptation")
    String acceptanceThreshold;
    @JsonField(name = "numeroExonerationALD")
    String longTermCareExemptionNumber;
    @JsonField(name = "informationsComplementaires")
    String additionalInfo;
    /**
     * Starts as an empty list, but the mapper stores null when the JSON value is not an array, so
     * callers still check for null.
     */
    @JsonField(name = "proofs")
    List<String> proofs = new ArrayList<>();
    /**
     * Behaves like proofs: empty by default, and null after parsing a value that is not an array.
     */
    @JsonField(name = "piecesJustificativesDemandees")
    List<GenericKeyValueItem> requiredDocuments = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getActLineId() {
        return actLineId;
    }

    public void setActLineId(int actLineId) {
        this.actLineId = actLineId;
    }

    public int getCountId() {
        return countId;
    }

    public void setCountId(int countId) {
        this.countId = countId;
    }

    public int getStatementId() {
        return statementId;
    }

    public void setStatementId(int statementId) {
        this.statementId = statementId;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public Beneficiary getAyantDroit() {
        return ayantDroit;
    }

    public void setAyantDroit(Beneficiary ayantDroit) {
        this.ayantDroit = ayantDroit;
    }

    public LocalDate getDateDebutSoins() {
        return dateDebutSoins;
    }

    public void setDateDebutSoins(LocalDate dateDebutSoins) {
        this.dateDebutSoins = dateDebutSoins;
    }

    public LocalDate getDateReglementEmission() {
        return dateReglementEmission;
    }

    public void setDateReglementEmission(LocalDate dateReglementEmission) {
        this.dateReglementEmission = dateReglementEmission;
    }

    public LocalDate getTransmittedAt() {
        return transmittedAt;
    }

    public void setTransmittedAt(LocalDate transmittedAt) {
        this.transmittedAt = transmittedAt;
    }

    public String getLibelleActe() {
        return libelleActe;
    }

    public void setLibelleActe(String libelleActe) {
        this.libelleActe = libelleActe;
    }

    public String getActCode() {
        return actCode;
    }

    public void setActCode(String actCode) {
        this.actCode = actCode;
    }

    public String getCodeFamilleActes() {
        return codeFamilleActes;
    }

    public void setCodeFamilleActes(String codeFamilleActes) {
        this.codeFamilleActes = codeFamilleActes;
    }

    public String getCodeDevise() {
        return codeDevise;
    }

    public void setCodeDevise(String codeDevise) {
        this.codeDevise = codeDevise;
    }

    public String getCodeDeviseDepense() {
        return codeDeviseDepense;
    }

    public void setCodeDeviseDepense(String codeDeviseDepense) {
        this.codeDeviseDepense = codeDeviseDepense;
    }

    public double getMontantDepense() {
        return montantDepense;
    }

    public void setMontantDepense(double montantDepense) {
        this.montantDepense = montantDepense;
    }

    public double getRequestedAmount() {
        return requestedAmount;
    }

    public void setRequestedAmount(double requestedAmount) {
        this.requestedAmount = requestedAmount;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public double getRefundedAmount() {
        return refundedAmount;
    }

    public void setRefundedAmount(double refundedAmount) {
        this.refundedAmount = refundedAmount;
    }

    public double getSocialWelfareAmount() {
        return socialWelfareAmount;
    }

    public void setSocialWelfareAmount(double socialWelfareAmount) {
        this.socialWelfareAmount = socialWelfareAmount;
    }

    public double getInsurerAmount() {
        return insurerAmount;
    }

    public void setInsurerAmount(double insurerAmount) {
        this.insurerAmount = insurerAmount;
    }

    public double getOtherAmount() {
        return otherAmount;
    }

    public void setOtherAmount(double otherAmount) {
        this.otherAmount = otherAmount;
    }

    public double getRemainingAmount() {
        return remainingAmount;
    }

    public void setRemainingAmount(double remainingAmount) {
        this.remainingAmount = remainingAmount;
    }

    public double getSocialSecurityAmount() {
        return socialSecurityAmount;
    }

    public void setSocialSecurityAmount(double socialSecurityAmount) {
        this.socialSecurityAmount = socialSecurityAmount;
    }

    public double getDeductibleAmount() {
        return deductibleAmount;
    }

    public void setDeductibleAmount(double deductibleAmount) {
        this.deductibleAmount = deductibleAmount;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public boolean isRefunding() {
        return refunding;
    }

    public void setRefunding(boolean refunding) {
        this.refunding = refunding;
    }

    public boolean isRejected() {
        return rejected;
    }

    public void setRejected(boolean rejected) {
        this.rejected = rejected;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isElectronic() {
        return electronic;
    }

    public void setElectronic(boolean electronic) {
        this.electronic = electronic;
    }

    public boolean isEmailOnly() {
        return emailOnly;
    }

    public void setEmailOnly(boolean emailOnly) {
        this.emailOnly = emailOnly;
    }

    public boolean isEclaimable() {
        return eclaimable;
    }

    public void setEclaimable(boolean eclaimable) {
        this.eclaimable = eclaimable;
    }

    public boolean isMissingDocument() {
        return missingDocument;
    }

    public void setMissingDocument(boolean missingDocument) {
        this.missingDocument = missingDocument;
    }

    public boolean isMissingAvisMedical() {
        return missingAvisMedical;
    }

    public void setMissingAvisMedical(boolean missingAvisMedical) {
        this.missingAvisMedical = missingAvisMedical;
    }

    public boolean isProofReceived() {
        return proofReceived;
    }

    public void setProofReceived(boolean proofReceived) {
        this.proofReceived = proofReceived;
    }

    public boolean isObradex() {
        return obradex;
    }

    public void setObradex(boolean obradex) {
        this.obradex = obradex;
    }

    public boolean isReimbursementAvailable() {
        return reimbursementAvailable;
    }

    public void setReimbursementAvailable(boolean reimbursementAvailable) {
        this.reimbursementAvailable = reimbursementAvailable;
    }

    public boolean isBddAcceptedBySS() {
        return bddAcceptedBySS;
    }

    public void setBddAcceptedBySS(boolean bddAcceptedBySS) {
        this.bddAcceptedBySS = bddAcceptedBySS;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public int getWarningCount() {
        return warningCount;
    }

    public void setWarningCount(int warningCount) {
        this.warningCount = warningCount;
    }

    /** The member can correct what the errors point at. */
    public boolean isFixable() {
        return fixable;
    }

    public void setFixable(boolean fixable) {
        this.fixable = fixable;
    }

    /** The e-claim this line was paid from; 0 when it came another way. */
    public int getRefundDemandId() {
        return refundDemandId;
    }

    public void setRefundDemandId(int refundDemandId) {
        this.refundDemandId = refundDemandId;
    }

    public int getRegularisationCount() {
        return regularisationCount;
    }

    public void setRegularisationCount(int regularisationCount) {
        this.regularisationCount = regularisationCount;
    }

    public int getRectificationCount() {
        return rectificationCount;
    }

    public void setRectificationCount(int rectificationCount) {
        this.rectificationCount = rectificationCount;
    }

    public boolean isRectificationInProgress() {
        return rectificationInProgress;
    }

    public void setRectificationInProgress(boolean rectificationInProgress) {
        this.rectificationInProgress = rectificationInProgress;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getComplement() {
        return complement;
    }

    public void setComplement(String complement) {
        this.complement = complement;
    }

    public String getJointRefundReference() {
        return jointRefundReference;
    }

    public void setJointRefundReference(String jointRefundReference) {
        this.jointRefundReference = jointRefundReference;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getAcceptanceThreshold() {
        return acceptanceThreshold;
    }

    public void setAcceptanceThreshold(String acceptanceThreshold) {
        this.acceptanceThreshold = acceptanceThreshold;
    }

    public String getLongTermCareExemptionNumber() {
        return longTermCareExemptionNumber;
    }

    public void setLongTermCareExemptionNumber(String longTermCareExemptionNumber) {
        this.longTermCareExemptionNumber = longTermCareExemptionNumber;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public List<String> getProofs() {
        return proofs;
    }

    public void setProofs(List<String> proofs) {
        this.proofs = proofs;
    }

    /** Supporting documents the insurer asks for this line. */
    public List<GenericKeyValueItem> getRequiredDocuments() {
        return requiredDocuments;
    }

    public void setRequiredDocuments(List<GenericKeyValueItem> requiredDocuments) {
        this.requiredDocuments = requiredDocuments;
    }

    /** Statement (decompte) id, as the refund screens and the repository name it. */
    public int getRefundCountId() {
        return countId;
    }

    /** Act line id, as the refund screens and the repository name it. */
    public int getRefundActLineId() {
        return actLineId;
    }

    /**
     * Returns montantDepense, the same value getTotalAmount gives.
     */
    public double getSpentAmount() {
        return montantDepense;
    }

    /**
     * Returns amount, which is separate from the spent amount that getSpentAmount returns.
     */
    public double getMontant() {
        return amount;
    }

    /** Part refunded by the social security. */
    public double getRefundedSocialSecurityAmount() {
        return socialWelfareAmount;
    }

    /** Part refunded by other (supplementary) cover. */
    public double getSupplementaryRefundedAmount() {
        return otherAmount;
    }

    /**
     * The same flag as isCancelled, under the other spelling.
     */
    public boolean isCanceled() {
        return cancelled;
    }

    public Beneficiary getBeneficiary() {
        // The same object that getAyantDroit returns; no copy is made.
        return ayantDroit;
    }

    /** The refunds are counted by care family in the session. */
    public String getType() {
        // The care-family code, also returned by getFamilyCode, getCareFamily and getCategory.
        return codeFamilleActes;
    }

    public String getFamilyCode() {
        return codeFamilleActes;
    }

    public String getCareFamily() {
        return codeFamilleActes;
    }

    public String getCategory() {
        return codeFamilleActes;
    }

    public String getTitle() {
        // Title and description both give the act label.
        return libelleActe;
    }

    public String getDescription() {
        return libelleActe;
    }

    public String getCurrency() {
        // Returns codeDevise, not codeDeviseDepense.
        return codeDevise;
    }

    public LocalDate getDate() {
        // The settlement date, the same value getRefundDate returns.
        return dateReglementEmission;
    }

    /** Payment date, as the care-spending chart reads it. */
    public LocalDate getRefundDate() {
        return dateReglementEmission;
    }

    public LocalDate getStartDate() {
        return dateDebutSoins;
    }

    public LocalDate getEndDate() {
        // Returns the care start date as well, so start and end always coincide.
        return dateDebutSoins;
    }

    public double getTotalAmount() {
        // The total is the spent amount montantDepense, not amount.
        return montantDepense;
    }

    /** Detail lines of the legacy details screen; the act line itself has none. */
    public List<GenericKeyValueItem> getItems() {
        // Builds a fresh empty list on each call, so items added to it are not kept.
        return new ArrayList<>();
    }

    /** A free request can be made from a line that is still awaiting its supporting documents. */
    public boolean isFreeRequestAllowed() {
        return missingDocument;
    }

    public boolean isExcluded() {
        // Either flag alone is enough: a rejected line that is not cancelled still counts as
        // excluded.
        return rejected || cancelled;
    }

    public boolean isHennerRefund() {
        // Strictly above zero, so an insurer amount of 0.0 or less gives false and 0.01 gives
        // true.
        return insurerAmount > 0;
    }

    public boolean isSocialWelfareRefund() {
        // Applies the same strict test to the social-welfare amount.
        return socialWelfareAmount > 0;
    }

    public boolean isOtherRefund() {
        // Applies the same strict test to the other-cover amount.
        return otherAmount > 0;
    }

    public boolean isToBePaid() {
        // A remaining amount of 12.5 gives true, while 0 gives false.
        return remainingAmount > 0;
    }

    /** Parcelled as its JSON form, so the screens it is passed to get every field back. */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The flags argument is not passed on; JsonParcel writes the whole object.
        JsonParcel.write(dest, this);
    }

    @Override
    public int describeContents() {
        // 0 tells Android that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild a Refund from a parcel, and
     * JsonParcel supplies it for the class.
     */
    public static final Creator<Refund> CREATOR = JsonParcel.creator(Refund.class);
}
