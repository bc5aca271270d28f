package com.selvivan.henner.core.models.health;

import com.selvivan.henner.core.models.JsonParcel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import org.joda.time.LocalDateTime;

import converters.StringFromDateTimeConverter;

/**
 * One treatment of the health book: its name, type, start and end dates, and the path of the
 * photo of its prescription (a file in the app's storage). Kept on the device only, as a JSON
 * list in UserPrefs. A treatment without a name is the "add a treatment" placeholder.
 */
@JsonObject
public class Treatment implements android.os.Parcelable {

    @JsonField
    private String name;

    @JsonField(typeConverter = StringFromDateTimeConverter.class)
    private LocalDateTime startDate;

    @JsonField(typeConverter = StringFromDateTimeConverter.class)
    private LocalDateTime endDate;

    @JsonField
    private String type;

    @JsonField
    private String details;

    @JsonField
    private String pictureId;

    public Treatment() {
    }

    public Treatment(String name, LocalDateTime startDate, LocalDateTime endDate, String type) {
        this.name = name;
        this.startDate = startDate;
        this.endDate = endDate;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LocalDateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(LocalDateTime startDate) {
        this.startDate = startDate;
    }

    public LocalDateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(LocalDateTime endDate) {
        this.endDate = endDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    /**
     * The path of the prescription photo file, or null.
     */
    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    /**
     * The prescription photo file: the same path as getPictureId.
     */
    public String getFilePath() {
        return pictureId;
    }

    /**
     * Treatments are equal when all their stored fields are, so the copy an edit screen receives
     * finds its entry in the list read back from UserPrefs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Treatment)) {
            return false;
        }
        Treatment other = (Treatment) o;
        return java.util.Objects.equals(name, other.name)
                && java.util.Objects.equals(startDate, other.startDate)
                && java.util.Objects.equals(endDate, other.endDate)
                && java.util.Objects.equals(type, other.type)
                && java.util.Objects.equals(details, other.details)
                && java.util.Objects.equals(pictureId, other.pictureId);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(name, startDate, endDate, type, details, pictureId);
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

    public static final Creator<Treatment> CREATOR = JsonParcel.creator(Treatment.class);
}
