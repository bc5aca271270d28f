package com.selvivan.henner.core.models.health;

import com.selvivan.henner.core.models.JsonParcel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One allergy of the health book: its category and the user's description of it. Kept on the
 * device only, as a JSON list in UserPrefs. An empty description marks a new, unsaved allergy.
 */
@JsonObject
public class Allergy implements android.os.Parcelable {

    @JsonField
    private AllergyCategory category;

    @JsonField
    private String description;

    public Allergy() {
    }

    public Allergy(AllergyCategory category, String description) {
        this.category = category;
        this.description = description;
    }

    public AllergyCategory getCategory() {
        return category;
    }

    public void setCategory(AllergyCategory category) {
        this.category = category;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The name shown in lists: the description.
     */
    public String getName() {
        return description;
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

    public static final Creator<Allergy> CREATOR = JsonParcel.creator(Allergy.class);
}
