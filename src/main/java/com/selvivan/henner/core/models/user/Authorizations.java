/*
 * Carries the flags and the insurer read from the contract's authorization JSON. Every service
 * flag can be read through an is... getter or a has... getter, and both return the same field.
 * Each boolean defaults to false, so a flag missing from the JSON reads as false, and the insurer
 * defaults to null.
 */
package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * What the member's contract opens in the app: the services ("habilitations"), the insurer, and
 * whether bank countries are checked against embargo and high-risk lists.
 */
@JsonObject
public class Authorizations {

    /**
     * Read from either key, but the JSON mapper writes it back under "enabled" alone, so an object
     * received with "actif" is not reproduced key for key.
     */
    @JsonField(name = {"enabled", "actif"})
    private boolean enabled;

    /**
     * The only non-boolean field: it stays null until a string, number or boolean value is read,
     * and it is left out of written JSON while null.
     */
    @JsonField(name = {"insurer", "assureur"})
    private String insurer;

    /**
     * Unlike enabled and insurer, this flag and every later one match only their exact field name
     * in JSON.
     */
    @JsonField
    private boolean obradexAuthorized;

    /**
     * Defaults to false when the key is absent, which leaves this check off.
     */
    @JsonField
    private boolean embargoCheckEnabled;

    /**
     * Same default as the embargo flag: a missing key leaves it false.
     */
    @JsonField
    private boolean highRiskCheckEnabled;

    /**
     * Each service flag from here to travelAuthorization has an is... getter, a setter and a
     * has... getter.
     */
    @JsonField
    private boolean appointmentAuthorization;

    @JsonField
    private boolean beneficiaryAuthorization;

    @JsonField
    private boolean careAuthorization;

    @JsonField
    private boolean directPaymentAuthorization;

    @JsonField
    private boolean documentAuthorization;

    @JsonField
    private boolean hospitalAuthorization;

    @JsonField
    private boolean messagingAuthorization;

    @JsonField
    private boolean networkAuthorization;

    @JsonField
    private boolean paperlessAuthorization;

    @JsonField
    private boolean prescriptionAuthorization;

    @JsonField
    private boolean refundAuthorization;

    @JsonField
    private boolean reimbursementAuthorization;

    @JsonField
    private boolean secondOpinionAuthorization;

    @JsonField
    private boolean specialAuthorization;

    @JsonField
    private boolean teleconsultAuthorization;

    @JsonField
    private boolean travelAuthorization;

    /**
     * Whether the member may terminate a contract online (contract details "terminate" card).
     */
    @JsonField
    private boolean contractTerminationEnabled;

    /**
     * The JSON mapper calls this constructor before it sets any field, so removing it or giving it
     * required arguments would break parsing.
     */
    public Authorizations() {
    }

    /**
     * Reflects the "enabled" or "actif" key, and is false when that key is missing or holds null.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The mapper calls setters as keys are read, and each call overwrites any earlier value, so a
     * repeated key keeps its last value.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Null when the JSON had no insurer or a null one; no fallback value is substituted.
     */
    public String getInsurer() {
        return insurer;
    }

    public void setInsurer(String insurer) {
        this.insurer = insurer;
    }

    public boolean isObradexAuthorized() {
        return obradexAuthorized;
    }

    public void setObradexAuthorized(boolean obradexAuthorized) {
        this.obradexAuthorized = obradexAuthorized;
    }

    public boolean isEmbargoCheckEnabled() {
        return embargoCheckEnabled;
    }

    public void setEmbargoCheckEnabled(boolean embargoCheckEnabled) {
        this.embargoCheckEnabled = embargoCheckEnabled;
    }

    public boolean isHighRiskCheckEnabled() {
        return highRiskCheckEnabled;
    }

    public void setHighRiskCheckEnabled(boolean highRiskCheckEnabled) {
        this.highRiskCheckEnabled = highRiskCheckEnabled;
    }

    public boolean isAppointmentAuthorization() {
        return appointmentAuthorization;
    }

    public void setAppointmentAuthorization(boolean appointmentAuthorization) {
        this.appointmentAuthorization = appointmentAuthorization;
    }

    public boolean isBeneficiaryAuthorization() {
        return beneficiaryAuthorization;
    }

    public void setBeneficiaryAuthorization(boolean beneficiaryAuthorization) {
        this.beneficiaryAuthorization = beneficiaryAuthorization;
    }

    public boolean isCareAuthorization() {
        return careAuthorization;
    }

    public void setCareAuthorization(boolean careAuthorization) {
        this.careAuthorization = careAuthorization;
    }

    public boolean isDirectPaymentAuthorization() {
        return directPaymentAuthorization;
    }

    public void setDirectPaymentAuthorization(boolean directPaymentAuthorization) {
        this.directPaymentAuthorization = directPaymentAuthorization;
    }

    public boolean isDocumentAuthorization() {
        return documentAuthorization;
    }

    public void setDocumentAuthorization(boolean documentAuthorization) {
        this.documentAuthorization = documentAuthorization;
    }

    public boolean isHospitalAuthorization() {
        return hospitalAuthorization;
    }

    public void setHospitalAuthorization(boolean hospitalAuthorization) {
        this.hospitalAuthorization = hospitalAuthorization;
    }

    public boolean isMessagingAuthorization() {
        return messagingAuthorization;
    }

    public void setMessagingAuthorization(boolean messagingAuthorization) {
        this.messagingAuthorization = messagingAuthorization;
    }

    public boolean isNetworkAuthorization() {
        return networkAuthorization;
    }

    public void setNetworkAuthorization(boolean networkAuthorization) {
        this.networkAuthorization = networkAuthorization;
    }

    public boolean isPaperlessAuthorization() {
        return paperlessAuthorization;
    }

    public void setPaperlessAuthorization(boolean paperlessAuthorization) {
        this.paperlessAuthorization = paperlessAuthorization;
    }

    public boolean isPrescriptionAuthorization() {
        return prescriptionAuthorization;
    }

    public void setPrescriptionAuthorization(boolean prescriptionAuthorization) {
        this.prescriptionAuthorization = prescriptionAuthorization;
    }

    public boolean isRefundAuthorization() {
        return refundAuthorization;
    }

    public void setRefundAuthorization(boolean refundAuthorization) {
        this.refundAuthorization = refundAuthorization;
    }

    public boolean isReimbursementAuthorization() {
        return reimbursementAuthorization;
    }

    public void setReimbursementAuthorization(boolean reimbursementAuthorization) {
        this.reimbursementAuthorization = reimbursementAuthorization;
    }

    public boolean isSecondOpinionAuthorization() {
        return secondOpinionAuthorization;
    }

    public void setSecondOpinionAuthorization(boolean secondOpinionAuthorization) {
        this.secondOpinionAuthorization = secondOpinionAuthorization;
    }

    public boolean isSpecialAuthorization() {
        return specialAuthorization;
    }

    public void setSpecialAuthorization(boolean specialAuthorization) {
        this.specialAuthorization = specialAuthorization;
    }

    public boolean isTeleconsultAuthorization() {
        return teleconsultAuthorization;
    }

    public void setTeleconsultAuthorization(boolean teleconsultAuthorization) {
        this.teleconsultAuthorization = teleconsultAuthorization;
    }

    public boolean isTravelAuthorization() {
        return travelAuthorization;
    }

    public void setTravelAuthorization(boolean travelAuthorization) {
        this.travelAuthorization = travelAuthorization;
    }

    /**
     * Returns the same field as isAppointmentAuthorization. The has... getters add no logic, so
     * either form reads the same state, and a setter call changes what both return.
     */
    public boolean hasAppointmentAuthorization() {
        return appointmentAuthorization;
    }

    public boolean hasBeneficiaryAuthorization() {
        return beneficiaryAuthorization;
    }

    public boolean hasCareAuthorization() {
        return careAuthorization;
    }

    public boolean hasDirectPaymentAuthorization() {
        return directPaymentAuthorization;
    }

    public boolean hasDocumentAuthorization() {
        return documentAuthorization;
    }

    public boolean hasHospitalAuthorization() {
        return hospitalAuthorization;
    }

    public boolean hasMessagingAuthorization() {
        return messagingAuthorization;
    }

    public boolean hasNetworkAuthorization() {
        return networkAuthorization;
    }

    public boolean hasPaperlessAuthorization() {
        return paperlessAuthorization;
    }

    public boolean hasPrescriptionAuthorization() {
        return prescriptionAuthorization;
    }

    /**
     * Same field as isRefundAuthorization. Refund and reimbursement are separate flags read from
     * separate keys.
     */
    public boolean hasRefundAuthorization() {
        return refundAuthorization;
    }

    public boolean hasReimbursementAuthorization() {
        return reimbursementAuthorization;
    }

    public boolean hasSecondOpinionAuthorization() {
        return secondOpinionAuthorization;
    }

    public boolean hasSpecialAuthorization() {
        return specialAuthorization;
    }

    public boolean hasTeleconsultAuthorization() {
        return teleconsultAuthorization;
    }

    public boolean hasTravelAuthorization() {
        return travelAuthorization;
    }


    /**
     * The mapper writes this flag on every serialize call, even when it is false, like every other
     * flag here.
     */
    public boolean isContractTerminationEnabled() {
        return contractTerminationEnabled;
    }

    /**
     * Set by the mapper from the exact key only; no French alias is accepted.
     */
    public void setContractTerminationEnabled(boolean contractTerminationEnabled) {
        this.contractTerminationEnabled = contractTerminationEnabled;
    }
}
