/*
 * Stores a beneficiary's bank details as thirty string fields. LoganSquare reads and writes each
 * field as JSON through its @JsonField mapping, and each field has one plain getter and setter.
 * The fields fall into groups: account identifiers and holder, three variable slots, contact and
 * identity data, the bank's country and address, and the agency's name, code and address. clear()
 * puts an empty string into every field so one instance can be refilled. clone() returns a
 * field-by-field copy that can be edited without touching the original.
 */
package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The bank details of a beneficiary (where refunds are paid): account, bank and agency, by the
 * field codes of the bank country (BankDetailFieldListResponse).
 */
@JsonObject
public class BankAccountDetails implements Cloneable {

    /**
     * Mapped under its own name only, so the JSON key must be exactly "iban". No format check is
     * made here, and any string or null is kept as given.
     */
    @JsonField
    private String iban;

    /**
     * Either key fills this field when reading, and the first name, "bic", is the one written
     * back. For example, input {"codeBic": "X"} is stored here and comes out as {"bic": "X"}. If
     * both keys appear, the one read last wins.
     */
    @JsonField(name = {"bic", "codeBic"})
    private String bic;

    /**
     * Same two-name rule as bic: "numeroCompte" is accepted on input and written back as
     * "accountNumber".
     */
    @JsonField(name = {"accountNumber", "numeroCompte"})
    private String accountNumber;

    /**
     * Read from "accountHolder" or "titulaireCompte", and written back only under the first.
     */
    @JsonField(name = {"accountHolder", "titulaireCompte"})
    private String accountHolder;

    /**
     * Read from "accountType" or "typeCompte". The value is kept as a free string and is not
     * checked against any list.
     */
    @JsonField(name = {"accountType", "typeCompte"})
    private String accountType;

    /**
     * variable1 to variable3 are stored and mapped under their own names with no processing, and
     * clear() resets them with every other field.
     */
    @JsonField
    private String variable1;

    @JsonField
    private String variable2;

    @JsonField
    private String variable3;

    @JsonField
    private String telephone;

    @JsonField
    private String passportId;

    @JsonField
    private String domiciliation;

    /**
     * secondaryRoutingCode and secondaryRoutingValue are separate strings, so setting one does not
     * change the other.
     */
    @JsonField
    private String secondaryRoutingCode;

    @JsonField
    private String secondaryRoutingValue;

    @JsonField
    private String currencyCode;

    /**
     * bankCountryCode, bankCountryName and bankCountry are three independent fields and none is
     * filled from another. A caller changing the country must set each one it relies on.
     */
    @JsonField
    private String bankCountryCode;

    @JsonField
    private String bankCountryName;

    @JsonField
    private String bankCountry;

    /**
     * The three bank address lines are kept apart, and nothing in this class joins them into one
     * address.
     */
    @JsonField
    private String bankAddressLine1;

    @JsonField
    private String bankAddressLine2;

    @JsonField
    private String bankAddressLine3;

    @JsonField
    private String bankPostalCode;

    @JsonField
    private String bankCity;

    /**
     * The agency fields repeat the bank's address layout with a name and code added, each mapped
     * under its own name.
     */
    @JsonField
    private String agencyName;

    @JsonField
    private String agencyCode;

    @JsonField
    private String agencyAddressLine1;

    @JsonField
    private String agencyAddressLine2;

    @JsonField
    private String agencyAddressLine3;

    @JsonField
    private String agencyPostalCode;

    @JsonField
    private String agencyCity;

    @JsonField
    private String agencyCountry;

    /**
     * LoganSquare needs this public no-argument constructor to create an instance before filling
     * it key by key. All fields start as null.
     */
    public BankAccountDetails() {
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountHolder() {
        return accountHolder;
    }

    public void setAccountHolder(String accountHolder) {
        this.accountHolder = accountHolder;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getVariable1() {
        return variable1;
    }

    public void setVariable1(String variable1) {
        this.variable1 = variable1;
    }

    public String getVariable2() {
        return variable2;
    }

    public void setVariable2(String variable2) {
        this.variable2 = variable2;
    }

    public String getVariable3() {
        return variable3;
    }

    public void setVariable3(String variable3) {
        this.variable3 = variable3;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public String getDomiciliation() {
        return domiciliation;
    }

    public void setDomiciliation(String domiciliation) {
        this.domiciliation = domiciliation;
    }

    public String getSecondaryRoutingCode() {
        return secondaryRoutingCode;
    }

    public void setSecondaryRoutingCode(String secondaryRoutingCode) {
        this.secondaryRoutingCode = secondaryRoutingCode;
    }

    public String getSecondaryRoutingValue() {
        return secondaryRoutingValue;
    }

    public void setSecondaryRoutingValue(String secondaryRoutingValue) {
        this.secondaryRoutingValue = secondaryRoutingValue;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getBankCountryCode() {
        return bankCountryCode;
    }

    public void setBankCountryCode(String bankCountryCode) {
        this.bankCountryCode = bankCountryCode;
    }

    public String getBankCountryName() {
        return bankCountryName;
    }

    public void setBankCountryName(String bankCountryName) {
        this.bankCountryName = bankCountryName;
    }

    public String getBankCountry() {
        return bankCountry;
    }

    public void setBankCountry(String bankCountry) {
        this.bankCountry = bankCountry;
    }

    public String getBankAddressLine1() {
        return bankAddressLine1;
    }

    public void setBankAddressLine1(String bankAddressLine1) {
        this.bankAddressLine1 = bankAddressLine1;
    }

    public String getBankAddressLine2() {
        return bankAddressLine2;
    }

    public void setBankAddressLine2(String bankAddressLine2) {
        this.bankAddressLine2 = bankAddressLine2;
    }

    public String getBankAddressLine3() {
        return bankAddressLine3;
    }

    public void setBankAddressLine3(String bankAddressLine3) {
        this.bankAddressLine3 = bankAddressLine3;
    }

    public String getBankPostalCode() {
        return bankPostalCode;
    }

    public void setBankPostalCode(String bankPostalCode) {
        this.bankPostalCode = bankPostalCode;
    }

    public String getBankCity() {
        return bankCity;
    }

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public String getAgencyCode() {
        return agencyCode;
    }

    public void setAgencyCode(String agencyCode) {
        this.agencyCode = agencyCode;
    }

    public String getAgencyAddressLine1() {
        return agencyAddressLine1;
    }

    public void setAgencyAddressLine1(String agencyAddressLine1) {
        this.agencyAddressLine1 = agencyAddressLine1;
    }

    public String getAgencyAddressLine2() {
        return agencyAddressLine2;
    }

    public void setAgencyAddressLine2(String agencyAddressLine2) {
        this.agencyAddressLine2 = agencyAddressLine2;
    }

    public String getAgencyAddressLine3() {
        return agencyAddressLine3;
    }

    public void setAgencyAddressLine3(String agencyAddressLine3) {
        this.agencyAddressLine3 = agencyAddressLine3;
    }

    public String getAgencyPostalCode() {
        return agencyPostalCode;
    }

    public void setAgencyPostalCode(String agencyPostalCode) {
        this.agencyPostalCode = agencyPostalCode;
    }

    public String getAgencyCity() {
        return agencyCity;
    }

    public void setAgencyCity(String agencyCity) {
        this.agencyCity = agencyCity;
    }

    public String getAgencyCountry() {
        return agencyCountry;
    }

    public void setAgencyCountry(String agencyCountry) {
        this.agencyCountry = agencyCountry;
    }

    /**
     * Empties every field, before the details of another bank country are entered.
     */
    public void clear() {
        // Fields get an empty string rather than null, so after clear() every getter returns "". A
        // null test then no longer tells an untouched field from a cleared one, so test with
        // isEmpty() instead. A mapper that omits only null strings will write each cleared field
        // as "".
        iban = "";
        bic = "";
        accountNumber = "";
        accountHolder = "";
        accountType = "";
        variable1 = "";
        variable2 = "";
        variable3 = "";
        telephone = "";
        passportId = "";
        domiciliation = "";
        secondaryRoutingCode = "";
        secondaryRoutingValue = "";
        currencyCode = "";
        bankCountryCode = "";
        bankCountryName = "";
        bankCountry = "";
        bankAddressLine1 = "";
        bankAddressLine2 = "";
        bankAddressLine3 = "";
        bankPostalCode = "";
        bankCity = "";
        agencyName = "";
        agencyCode = "";
        agencyAddressLine1 = "";
        agencyAddressLine2 = "";
        agencyAddressLine3 = "";
        agencyPostalCode = "";
        agencyCity = "";
        agencyCountry = "";
    }

    /**
     * Cloneable is implemented, so super.clone() does not actually throw, but callers still have
     * to handle the declared exception.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies each reference as is. Since every field is an immutable String,
        // calling a setter on the copy leaves the original unchanged.
        return super.clone();
    }
}
