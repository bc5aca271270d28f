/*
 * Plain holder of two GenericKeyValueItem lists, keyed typesPartenaires and specialites in JSON.
 * Each list starts null and stays null when its key is missing or holds no array, so callers check
 * for null before iterating.
 */
package com.selvivan.henner.core.models.referenceTable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;
import com.selvivan.henner.core.models.GenericKeyValueItem;

/**
 * Reference table of the care-network search: the partner types and the specialities.
 */
@JsonObject
public class ResMedNetworkPartnerTypeSpeciality {

    @JsonField(name = "typesPartenaires")
    private List<GenericKeyValueItem> partnerTypes;

    @JsonField(name = "specialites")
    private List<GenericKeyValueItem> specialities;

    public ResMedNetworkPartnerTypeSpeciality() {
    }

    public List<GenericKeyValueItem> getPartnerTypes() {
        return partnerTypes;
    }

    /**
     * Keeps the given list itself, so later changes made by the caller show through.
     */
    public void setPartnerTypes(List<GenericKeyValueItem> partnerTypes) {
        this.partnerTypes = partnerTypes;
    }

    public List<GenericKeyValueItem> getSpecialities() {
        return specialities;
    }

    public void setSpecialities(List<GenericKeyValueItem> specialities) {
        this.specialities = specialities;
    }
}
