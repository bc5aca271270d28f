/*
 * A plain holder that the mapper fills through its setters; each part is null when the JSON leaves
 * it out or sends null.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.user.BankAccountDetails;
import com.selvivan.henner.core.models.user.CountTransmissionMode;
import com.selvivan.henner.core.models.user.InsuranceCardReception;
import com.selvivan.henner.core.models.user.PostalAndMobileDetails;
import com.selvivan.henner.core.models.user.SocialWelfare;

/**
 * The details of the selected beneficiary: postal and contact details, bank details, statement
 * delivery mode and social security data.
 */
@JsonObject
public class BeneficiaryDetailsResponse {

    /**
     * Read as text even when it is sent as a number, because the mapper uses getValueAsString.
     */
    @JsonField(name = "identifiant")
    private String identifier;

    @JsonField(name = "coordonneesPostalesEtMobiles")
    private PostalAndMobileDetails postalAndMobileDetails;

    @JsonField(name = "coordonneesBancaires")
    private BankAccountDetails bankAccountDetails;

    @JsonField(name = "modesReceptionDecomptes")
    private CountTransmissionMode countTransmissionMode;

    /**
     * Stored under the general name details; the mapper reaches it through getDetails and
     * setDetails.
     */
    @JsonField(name = "donneesSecuriteSociale")
    private SocialWelfare details;

    /**
     * Accepts either JSON key; the mapper writes it back only under the first.
     */
    @JsonField(name = {"receptionCarteTiersPayant", "modeEnvoiCarteTiersPayant"})
    private InsuranceCardReception receptionCarteTiersPayant;

    /**
     * The mapper creates instances with this constructor before calling the setters, so every part
     * starts null.
     */
    public BeneficiaryDetailsResponse() {
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public PostalAndMobileDetails getPostalAndMobileDetails() {
        return postalAndMobileDetails;
    }

    public void setPostalAndMobileDetails(PostalAndMobileDetails postalAndMobileDetails) {
        this.postalAndMobileDetails = postalAndMobileDetails;
    }

    public BankAccountDetails getBankAccountDetails() {
        return bankAccountDetails;
    }

    public void setBankAccountDetails(BankAccountDetails bankAccountDetails) {
        this.bankAccountDetails = bankAccountDetails;
    }

    public CountTransmissionMode getCountTransmissionMode() {
        return countTransmissionMode;
    }

    public void setCountTransmissionMode(CountTransmissionMode countTransmissionMode) {
        this.countTransmissionMode = countTransmissionMode;
    }

    public SocialWelfare getDetails() {
        return details;
    }

    public void setDetails(SocialWelfare details) {
        this.details = details;
    }

    /**
     * The postal and contact details of the beneficiary.
     */
    public PostalAndMobileDetails getBeneficiary() {
        // Returns the same object as getPostalAndMobileDetails, so the two getters always agree
        // and a change to one result shows in the other.
        return postalAndMobileDetails;
    }

    public InsuranceCardReception getReceptionCarteTiersPayant() {
        return receptionCarteTiersPayant;
    }

    public void setReceptionCarteTiersPayant(InsuranceCardReception receptionCarteTiersPayant) {
        this.receptionCarteTiersPayant = receptionCarteTiersPayant;
    }
}
