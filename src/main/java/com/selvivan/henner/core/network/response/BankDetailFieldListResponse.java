/*
 * A plain holder that the mapper fills through its setters. The three maps are typed LinkedHashMap
 * so that they iterate in the JSON order used for display.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.uimodeldescription.BankDetailFieldDescription;

import java.util.LinkedHashMap;

/**
 * The bank detail fields that apply to a bank country, in display order, by field code ("iban",
 * "codeBic", "numeroCompte", "titulaireCompte", "variable1"...): those of the bank, of the agency
 * and of the bank address, with the section titles and the currency of the country.
 */
@JsonObject
public class BankDetailFieldListResponse {

    @JsonField
    private String deviseCode;

    /**
     * The section titles are null when the JSON leaves them out or sends null.
     */
    @JsonField
    private String agencyTitle;

    @JsonField
    private String bankAddressTitle;

    /**
     * Null when the JSON leaves out the key or sends anything other than an object; an entry may
     * map a code to null. agencyFields and bankAddressFields follow the same rules.
     */
    @JsonField
    private LinkedHashMap<String, BankDetailFieldDescription> bankFields;

    @JsonField
    private LinkedHashMap<String, BankDetailFieldDescription> agencyFields;

    @JsonField
    private LinkedHashMap<String, BankDetailFieldDescription> bankAddressFields;

    public String getDeviseCode() {
        return deviseCode;
    }

    public void setDeviseCode(String deviseCode) {
        this.deviseCode = deviseCode;
    }

    public String getAgencyTitle() {
        return agencyTitle;
    }

    public void setAgencyTitle(String agencyTitle) {
        this.agencyTitle = agencyTitle;
    }

    public String getBankAddressTitle() {
        return bankAddressTitle;
    }

    public void setBankAddressTitle(String bankAddressTitle) {
        this.bankAddressTitle = bankAddressTitle;
    }

    /**
     * Returns the stored map, not a copy, so edits made through it change this response.
     */
    public LinkedHashMap<String, BankDetailFieldDescription> getBankFields() {
        return bankFields;
    }

    /**
     * Stores the caller's map reference as it is, without copying it.
     */
    public void setBankFields(LinkedHashMap<String, BankDetailFieldDescription> bankFields) {
        this.bankFields = bankFields;
    }

    public LinkedHashMap<String, BankDetailFieldDescription> getAgencyFields() {
        return agencyFields;
    }

    public void setAgencyFields(LinkedHashMap<String, BankDetailFieldDescription> agencyFields) {
        this.agencyFields = agencyFields;
    }

    public LinkedHashMap<String, BankDetailFieldDescription> getBankAddressFields() {
        return bankAddressFields;
    }

    public void setBankAddressFields(LinkedHashMap<String, BankDetailFieldDescription> bankAddressFields) {
        this.bankAddressFields = bankAddressFields;
    }
}
