/*
 * Maps a service-category code to a color resource, and to an icon resource in a normal or
 * selected form. The three switches share the same code groups. Two pairs of codes map to one
 * category each, and any other code falls back to the "other" resources.
 */
package com.selvivan.henner.core.models;

import app.resources.ColorRes;
import app.resources.ResourceIds;

public final class ServiceCategoryResources {

    /**
     * gemt must be non-null, because a switch on a null String throws NullPointerException. An
     * unknown code such as "XYZ" returns categoryOther.
     */
    public static int getColorRes(String gemt) {
        switch (gemt) {
            case "DENTA":
            case "ACDEN":
                return ColorRes.categoryDental;
            case "MEDGN":
            case "CONSU":
                return ColorRes.categoryConsultation;
            case "OPTIQ":
                return ColorRes.categoryOptics;
            case "PHARM":
                return ColorRes.categoryPharmacy;
            case "AUXME":
                return ColorRes.categoryMedicalAuxiliary;
            case "ANRAD":
                return ColorRes.categoryLabRadiology;
            case "HOSPI":
                return ColorRes.categoryHospital;
            case "MEDSP":
                return ColorRes.categorySpecialist;
            default:
                return ColorRes.categoryOther;
        }
    }

    /**
     * selected is unboxed, so a null Boolean throws, and gemt must be non-null for the switch. For
     * example, "ACDEN" with selected true returns icDentalSelected, the same as "DENTA".
     */
    public static int getIconRes(String gemt, Boolean selected) {
        if (selected) {
            switch (gemt) {
                case "DENTA":
                case "ACDEN":
                    return ResourceIds.icDentalSelected;
                case "MEDGN":
                case "CONSU":
                    return ResourceIds.icConsultationSelected;
                case "OPTIQ":
                    return ResourceIds.icOpticsSelected;
                case "PHARM":
                    return ResourceIds.icPharmacySelected;
                case "AUXME":
                    return ResourceIds.icMedicalAuxiliarySelected;
                case "ANRAD":
                    return ResourceIds.icLabRadiologySelected;
                case "HOSPI":
                    return ResourceIds.icHospitalSelected;
                case "MEDSP":
                    return ResourceIds.icSpecialistSelected;
                default:
                    return ResourceIds.icOtherSelected;
            }
        }

        // Reached when selected is false. It uses the same code groups as the selected branch and
        // as getColorRes, so any new code must be added in all three switches to stay consistent.
        switch (gemt) {
            case "DENTA":
            case "ACDEN":
                return ResourceIds.icDental;
            case "MEDGN":
            case "CONSU":
                return ResourceIds.icConsultation;
            case "OPTIQ":
                return ResourceIds.icOptics;
            case "PHARM":
                return ResourceIds.icPharmacy;
            case "AUXME":
                return ResourceIds.icMedicalAuxiliary;
            case "ANRAD":
                return ResourceIds.icLabRadiology;
            case "HOSPI":
                return ResourceIds.icHospital;
            case "MEDSP":
                return ResourceIds.icSpecialist;
            default:
                return ResourceIds.icOther;
        }
    }
}
