/*
 * Maps three kinds of cropped picture to the dimen resource ids that bound their width and height;
 * it keeps ids, not pixel sizes, so callers resolve them against Resources through the two
 * getters.
 */
package app.core.settings;

import androidx.annotation.DimenRes;

import app.resources.R;

/**
 * The largest size a cropped picture is kept at, by kind of picture.
 */
public enum ImageScale {
    /**
     * Each constant gives one dimen as both bounds, so the width and height limits are equal.
     */
    UserProfileScale(R.dimen.crop_max_size_profile_photo, R.dimen.crop_max_size_profile_photo),
    HealthPictureScale(R.dimen.crop_max_size_health_picture, R.dimen.crop_max_size_health_picture),
    TreatmentPictureScale(R.dimen.crop_max_size_treatment_picture, R.dimen.crop_max_size_treatment_picture);

    @DimenRes
    private final int maxWidthRes;
    @DimenRes
    private final int maxHeightRes;

    ImageScale(@DimenRes int maxWidthRes, @DimenRes int maxHeightRes) {
        this.maxWidthRes = maxWidthRes;
        this.maxHeightRes = maxHeightRes;
    }

    @DimenRes
    public int getMaxWidthRes() {
        return maxWidthRes;
    }

    @DimenRes
    public int getMaxHeightRes() {
        return maxHeightRes;
    }
}
