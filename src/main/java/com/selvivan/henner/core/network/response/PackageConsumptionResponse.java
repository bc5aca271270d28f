/*
 * Holds one beneficiary's consumption counters for a year: the beneficiary id and the year as
 * strings, and up to five PackageConsumption slots. The mapper creates it with the no-argument
 * constructor and fills it through the setters. Any slot whose key is absent stays null.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.packageconsumption.PackageConsumption;

/**
 * The consumption counters of a beneficiary for a year, in five slots.
 */
@JsonObject
public class PackageConsumptionResponse {

    @JsonField(name = "identifiantBeneficiaire")
    private String beneficiaryId;

    /**
     * Kept as a string, not a number; a numeric JSON value is stored as its text.
     */
    @JsonField(name = "annee")
    private String year;

    /**
     * The five slots use their field names as JSON keys, from "firstConsumption" to
     * "fifthConsumption". Callers must check each slot for null, since an absent key leaves it
     * unset.
     */
    @JsonField
    private PackageConsumption firstConsumption;

    @JsonField
    private PackageConsumption secondConsumption;

    @JsonField
    private PackageConsumption thirdConsumption;

    @JsonField
    private PackageConsumption fourthConsumption;

    @JsonField
    private PackageConsumption fifthConsumption;

    /**
     * Needed by the mapper, which builds the instance before reading any key.
     */
    public PackageConsumptionResponse() {
    }

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public PackageConsumption getFirstConsumption() {
        return firstConsumption;
    }

    public void setFirstConsumption(PackageConsumption firstConsumption) {
        this.firstConsumption = firstConsumption;
    }

    public PackageConsumption getSecondConsumption() {
        return secondConsumption;
    }

    public void setSecondConsumption(PackageConsumption secondConsumption) {
        this.secondConsumption = secondConsumption;
    }

    public PackageConsumption getThirdConsumption() {
        return thirdConsumption;
    }

    public void setThirdConsumption(PackageConsumption thirdConsumption) {
        this.thirdConsumption = thirdConsumption;
    }

    public PackageConsumption getFourthConsumption() {
        return fourthConsumption;
    }

    public void setFourthConsumption(PackageConsumption fourthConsumption) {
        this.fourthConsumption = fourthConsumption;
    }

    public PackageConsumption getFifthConsumption() {
        return fifthConsumption;
    }

    public void setFifthConsumption(PackageConsumption fifthConsumption) {
        this.fifthConsumption = fifthConsumption;
    }
}
