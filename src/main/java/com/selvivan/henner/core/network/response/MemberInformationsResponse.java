/*
 * Holds the member's data read after log-in, mapping the server's French JSON keys onto English
 * field names through @JsonField. Beneficiaries, contracts and customer-service authorizations
 * arrive as lists, authorizations as one object, and the rest as strings. The primary and
 * secondary label accessors are aliases of the individual and collective contract phone fields, so
 * both pairs read and write the same two values. Three further fields carry no @JsonField and hold
 * only what callers set.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.user.Authorizations;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.models.user.CustomerServiceAuthorization;

import java.util.List;

/**
 * The member's data read after log-in: beneficiaries, contracts, authorizations, labels and the
 * customer-service phone numbers.
 */
@JsonObject
public class MemberInformationsResponse {

    /**
     * Each list stays null when its key is absent, so callers must check for null before
     * iterating.
     */
    @JsonField(name = "ayantsDroit")
    private List<Beneficiary> beneficiaries;
    @JsonField(name = "contrats")
    private List<Contract> contracts;
    @JsonField(name = "habilitationServiceClient")
    private List<CustomerServiceAuthorization> customerServiceAuthorizations;
    /**
     * A single object, not a list, unlike the three list fields above it.
     */
    @JsonField(name = "habilitations")
    private Authorizations authorizations;
    @JsonField(name = "libelleModeReglementPrestations")
    private String paymentModeLabel;
    @JsonField(name = "libellePaysExpatriation")
    private String expatriationCountryLabel;
    @JsonField(name = "libellePaysOrigine")
    private String originCountryLabel;
    /**
     * Separate from the individual-contract phone below; the label aliases never touch this field.
     */
    @JsonField(name = "telephoneCrcPostMarchePourContratIndividuel")
    private String customerServicePhonePostMarketIndividualContract;
    @JsonField(name = "telephoneCrcPourContratCollectif")
    private String customerServicePhoneCollectiveContract;
    @JsonField(name = "telephoneCrcPourContratIndividuel")
    private String customerServicePhoneIndividualContract;

    // The session's primary and secondary labels (SessionMapper) are the customer-service phones of
    // individual and collective contracts: the contact numbers of the useful-information page.
    private String policyHolderId;
    private String groupNumber;
    private String insuranceCompany;

    public List<Beneficiary> getBeneficiaries() {
        return beneficiaries;
    }

    public void setBeneficiaries(List<Beneficiary> beneficiaries) {
        this.beneficiaries = beneficiaries;
    }

    public List<Contract> getContracts() {
        return contracts;
    }

    public void setContracts(List<Contract> contracts) {
        this.contracts = contracts;
    }

    public List<CustomerServiceAuthorization> getCustomerServiceAuthorizations() {
        return customerServiceAuthorizations;
    }

    public void setCustomerServiceAuthorizations(List<CustomerServiceAuthorization> customerServiceAuthorizations) {
        this.customerServiceAuthorizations = customerServiceAuthorizations;
    }

    public Authorizations getAuthorizations() {
        return authorizations;
    }

    public void setAuthorizations(Authorizations authorizations) {
        this.authorizations = authorizations;
    }

    public String getPaymentModeLabel() {
        return paymentModeLabel;
    }

    public void setPaymentModeLabel(String paymentModeLabel) {
        this.paymentModeLabel = paymentModeLabel;
    }

    public String getExpatriationCountryLabel() {
        return expatriationCountryLabel;
    }

    public void setExpatriationCountryLabel(String expatriationCountryLabel) {
        this.expatriationCountryLabel = expatriationCountryLabel;
    }

    public String getOriginCountryLabel() {
        return originCountryLabel;
    }

    public void setOriginCountryLabel(String originCountryLabel) {
        this.originCountryLabel = originCountryLabel;
    }

    public String getCustomerServicePhonePostMarketIndividualContract() {
        return customerServicePhonePostMarketIndividualContract;
    }

    public void setCustomerServicePhonePostMarketIndividualContract(String customerServicePhonePostMarketIndividualContract) {
        this.customerServicePhonePostMarketIndividualContract = customerServicePhonePostMarketIndividualContract;
    }

    public String getCustomerServicePhoneCollectiveContract() {
        return customerServicePhoneCollectiveContract;
    }

    public void setCustomerServicePhoneCollectiveContract(String customerServicePhoneCollectiveContract) {
        this.customerServicePhoneCollectiveContract = customerServicePhoneCollectiveContract;
    }

    public String getCustomerServicePhoneIndividualContract() {
        return customerServicePhoneIndividualContract;
    }

    public void setCustomerServicePhoneIndividualContract(String customerServicePhoneIndividualContract) {
        this.customerServicePhoneIndividualContract = customerServicePhoneIndividualContract;
    }

    /**
     * Returns the same value as getCustomerServicePhoneIndividualContract, since no separate field
     * backs it.
     */
    public String getPrimaryLabels() {
        return customerServicePhoneIndividualContract;
    }

    /**
     * Overwrites the individual-contract phone; a later setCustomerServicePhoneIndividualContract
     * replaces this value again, and the reverse holds too.
     */
    public void setPrimaryLabels(String primaryLabels) {
        this.customerServicePhoneIndividualContract = primaryLabels;
    }

    /**
     * Returns the collective-contract phone, the same field that
     * getCustomerServicePhoneCollectiveContract reads.
     */
    public String getSecondaryLabels() {
        return customerServicePhoneCollectiveContract;
    }

    /**
     * Writes the collective-contract phone, so the label setter and the phone setter share one
     * value and the last call wins.
     */
    public void setSecondaryLabels(String secondaryLabels) {
        this.customerServicePhoneCollectiveContract = secondaryLabels;
    }

    /**
     * Has no JSON key; the value is whatever a caller last set, and null by default.
     */
    public String getPolicyHolderId() {
        return policyHolderId;
    }

    public void setPolicyHolderId(String policyHolderId) {
        this.policyHolderId = policyHolderId;
    }

    public String getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(String groupNumber) {
        this.groupNumber = groupNumber;
    }

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }
}
