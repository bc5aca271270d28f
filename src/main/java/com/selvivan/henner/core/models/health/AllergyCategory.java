package com.selvivan.henner.core.models.health;

import app.resources.R;

/**
 * The kinds of allergy the health book groups allergies by. The order is the order of the
 * category grid and of the type picker: a position in either is an index into values().
 */
public enum AllergyCategory {
    FOOD(R.string.allergy_category_food, R.drawable.allergy_category_food),
    MEDICATION(R.string.allergy_category_medication, R.drawable.allergy_category_medication),
    RESPIRATORY(R.string.allergy_category_respiratory, R.drawable.allergy_category_respiratory),
    SKIN(R.string.allergy_category_skin, R.drawable.allergy_category_skin),
    INSECT(R.string.allergy_category_insect, R.drawable.allergy_category_insect),
    OTHER(R.string.allergy_category_other, R.drawable.allergy_default_icon);

    private final int labelRes;
    private final int iconRes;

    AllergyCategory(int labelRes, int iconRes) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
    }

    public int getLabelRes() {
        return labelRes;
    }

    /**
     * The category's display name, as a string resource id.
     */
    public int getName() {
        return labelRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * The category at this index of values(), or null when the index is out of range.
     */
    public static AllergyCategory fromIndex(int index) {
        return index >= 0 && index < values().length ? values()[index] : null;
    }

    /**
     * The category at this position of the type picker (the picker lists values() in order).
     */
    public static AllergyCategory fromPosition(int position) {
        return fromIndex(position);
    }
}
