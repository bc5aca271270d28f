/*
 * Holds one contribution bill of a contract, mapped from JSON by LoganSquare under English or
 * French keys and parcelled through JsonParcel as that same JSON. Its amounts are primitive
 * doubles, so an absent amount reads as 0.0.
 */
package com.selvivan.henner.core.models.contract;

import com.selvivan.henner.core.models.JsonParcel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import converters.StringFromDateConverter;
import org.joda.time.LocalDate;

/**
 * A contribution bill of a contract: its date, amount, what was paid and refunded, and currency.
 */
@JsonObject
public class Bill implements android.os.Parcelable {

    @JsonField(name = {"id", "identifiant"})
    private String id;

    /**
     * Has no alternative name, so only the key "date" fills it, and the value passes through
     * StringFromDateConverter in both directions.
     */
    @JsonField(typeConverter = StringFromDateConverter.class)
    private LocalDate date;

    @JsonField(name = {"amount", "montant"})
    private double amount;

    @JsonField(name = {"paidAmount", "montantPaye"})
    private double paidAmount;

    @JsonField(name = {"refundedAmount", "montantRembourse"})
    private double refundedAmount;

    @JsonField(name = {"currency", "devise"})
    private String currency;

    /**
     * The mapper creates an empty bill through this constructor and then fills it through the
     * setters.
     */
    public Bill() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public LocalDate getDate() {
        return date;
    }

    public void setDate(LocalDate date) {
        this.date = date;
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

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Parcelled as its JSON, written and read back by its LoganSquare mapper.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        JsonParcel.write(dest, this);
    }

    @Override
    public int describeContents() {
        // Only one string is written, so no special contents are flagged.
        return 0;
    }

    /**
     * Reads the JSON string back through the Bill mapper, so it must stay in step with
     * writeToParcel, which writes that one string.
     */
    public static final Creator<Bill> CREATOR = JsonParcel.creator(Bill.class);
}
