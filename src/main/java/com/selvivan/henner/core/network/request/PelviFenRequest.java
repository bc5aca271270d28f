/*
 * Holds the three search criteria that the PelviFenRequest mapper turns into JSON; they can be set
 * one by one or together through setCriteria.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.pelviFen.PelviFenCoordinates;

/**
 * Search of care partners: the kind of network searched (categoriesType), the category of care
 * and the point to search around.
 */
@JsonObject
public class PelviFenRequest {

    /**
     * Named "typeCategories" in JSON. As a primitive it starts at 0 and is always serialized,
     * unlike the two nullable fields below.
     */
    @JsonField(name = "typeCategories")
    private int categoriesType;

    @JsonField(name = "codeCategorie")
    private String categoryCode;

    @JsonField
    private PelviFenCoordinates localisation;

    public PelviFenRequest() {
    }

    public int getCategoriesType() {
        return categoriesType;
    }

    public void setCategoriesType(int categoriesType) {
        this.categoriesType = categoriesType;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public PelviFenCoordinates getLocalisation() {
        return localisation;
    }

    public void setLocalisation(PelviFenCoordinates localisation) {
        this.localisation = localisation;
    }

    /**
     * Overwrites all three criteria at once, nulls included, so passing a null code or location
     * clears any earlier value and removes that key from the JSON.
     */
    public void setCriteria(int categoriesType, String categoryCode, PelviFenCoordinates localisation) {
        this.categoriesType = categoriesType;
        this.categoryCode = categoryCode;
        this.localisation = localisation;
    }
}
