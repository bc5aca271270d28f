/*
 * Maps each demand category to three Android resource ids: a title string, an icon and a color,
 * all read through plain getters. DemandType links a type to its category by storing the
 * category's title id, not the constant.
 */
package app.model.demands;

import app.resources.ColorRes;
import app.resources.ResourceIds;
import app.resources.StringIds;

public enum DemandCategory {
    MANAGE_CONTRACT(StringIds.category_manage_contract, ResourceIds.icon_manage_contract, ColorRes.color_manage_contract),
    ESTIMATION(StringIds.category_estimation, ResourceIds.icon_estimation, ColorRes.color_estimation),
    HOSPITAL_HELP(StringIds.category_hospital_help, ResourceIds.icon_hospital_help, ColorRes.color_hospital_help),
    OTHER_DEMANDS(StringIds.category_other_demands, ResourceIds.icon_other_demands, ColorRes.color_other_demands),
    NEW_MESSAGE(StringIds.category_new_message, ResourceIds.icon_new_message, ColorRes.color_new_message),
    OBRADEX(StringIds.category_obradex, ResourceIds.icon_obradex, ColorRes.color_obradex),
    /**
     * FREE_REQUEST passes 0 for both icon and color ids, so getIconResId and getColorResId return
     * 0 for it.
     */
    FREE_REQUEST(StringIds.category_free_request, 0, 0);

    private final int colorResId;
    private final int iconResId;
    private final int titleResId;

    DemandCategory(int titleResId, int iconResId, int colorResId) {
        this.titleResId = titleResId;
        this.iconResId = iconResId;
        this.colorResId = colorResId;
    }

    public int getColorResId() {
        return colorResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
