package com.selvivan.henner.core.models.health;

import com.selvivan.henner.core.models.JsonParcel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import org.joda.time.LocalDateTime;

import converters.StringFromDateTimeConverter;

/**
 * One vaccination of the health book: the vaccine's name, the date it was taken and the date it
 * expires (when the next injection is planned). Kept on the device only, as a JSON list in
 * UserPrefs. A vaccine without a name is the "add a vaccine" placeholder.
 */
@JsonObject
public class Vaccine implements android.os.Parcelable {

    @JsonField
    private String name;

    @JsonField(typeConverter = StringFromDateTimeConverter.class)
    private LocalDateTime date;

    @JsonField(typeConverter = StringFromDateTimeConverter.class)
    private LocalDateTime expirationDate;

    public Vaccine() {
    }

    public Vaccine(String name, LocalDateTime date, LocalDateTime expirationDate) {
        this.name = name;
        this.date = date;
        this.expirationDate = expirationDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LocalDateTime getDate() {
        return date;
    }

    public void setDate(LocalDateTime date) {
        this.date = date;
    }

    public LocalDateTime getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(LocalDateTime expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * When the vaccine was taken: the same date as getDate.
     */
    public LocalDateTime getTakenDate() {
        return date;
    }

    /**
     * When the next injection is due: the same date as getExpirationDate.
     */
    public LocalDateTime getScheduledDate() {
        return expirationDate;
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
        return 0;
    }

    public static final Creator<Vaccine> CREATOR = JsonParcel.creator(Vaccine.class);
}
