/*
 * Carries a beneficiary update as two Beneficiary snapshots and two flags. The convenience
 * constructors turn notification on, while the no-arg constructor, which the mapper uses, starts
 * it off.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.user.Beneficiary;

/**
 * Saves a beneficiary's details: the beneficiary as edited, after the same beneficiary as it was
 * (when the caller has both), whether to notify the member and whether to ask for a confirmation.
 */
@JsonObject
public class UpdateBeneficiaryDetailsRequest {

    /**
     * Serialized under "ayantDroitInitial" and left out when null, as it is after the one-argument
     * constructor.
     */
    @JsonField(name = "ayantDroitInitial")
    private Beneficiary originalBeneficiary;

    @JsonField(name = "ayantDroit")
    private Beneficiary beneficiary;

    @JsonField(name = "notification")
    private boolean notify;

    /**
     * No constructor sets this flag, so it stays false unless setRequestConfirmation is called,
     * and it is still sent as false.
     */
    @JsonField(name = "demandeConfirmation")
    private boolean requestConfirmation;

    public UpdateBeneficiaryDetailsRequest() {
    }

    public Beneficiary getOriginalBeneficiary() {
        return originalBeneficiary;
    }

    public void setOriginalBeneficiary(Beneficiary originalBeneficiary) {
        this.originalBeneficiary = originalBeneficiary;
    }

    public Beneficiary getBeneficiary() {
        return beneficiary;
    }

    public void setBeneficiary(Beneficiary beneficiary) {
        this.beneficiary = beneficiary;
    }

    public boolean isNotify() {
        return notify;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    public boolean isRequestConfirmation() {
        return requestConfirmation;
    }

    public void setRequestConfirmation(boolean requestConfirmation) {
        this.requestConfirmation = requestConfirmation;
    }

    /**
     * Builds a request with only the edited beneficiary: originalBeneficiary stays null and
     * requestConfirmation stays false, while notify is forced to true.
     */
    public UpdateBeneficiaryDetailsRequest(Beneficiary beneficiary) {
        this.beneficiary = beneficiary;
        this.notify = true;
    }

    /**
     * Works like the one-argument form but also carries the previous state; the arguments come in
     * the order original, then edited.
     */
    public UpdateBeneficiaryDetailsRequest(Beneficiary originalBeneficiary, Beneficiary beneficiary) {
        this.originalBeneficiary = originalBeneficiary;
        this.beneficiary = beneficiary;
        this.notify = true;
    }
}
