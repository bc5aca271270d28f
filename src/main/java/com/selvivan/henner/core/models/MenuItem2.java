package com.selvivan.henner.core.models;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.resources.ColorRes;
import app.resources.ResourceIds;
import resources.StringIds;

/**
 * Lists the menu entries. Each one ties a string resource, an icon resource, a color resource and
 * an order index together. The getters turn the stored resource ids into a label, a color and a
 * drawable through a Context, which gives localized text and theme-aware resources.
 */
public enum MenuItem2 {
    HENNER_PASS(StringIds.menuPass, ResourceIds.icMenuCard, ColorRes.menuCard, 0),
    TP_CARD(StringIds.menuTpCard, ResourceIds.icMenuCard, ColorRes.menuCard, 1),
    NETWORK_CARE(StringIds.menuPelviFen, ResourceIds.icMenuPelviFen, ColorRes.menuPelviFen, 2),
    HEALTH_BOOK(StringIds.menuHealthBook, ResourceIds.icMenuHealthBook, ColorRes.menuHealthBook, 3),
    HENNER_SHOWCASE(StringIds.menuShowcase, ResourceIds.icMenuShowcase, ColorRes.menuShowcase, 4),
    HENNER_CGU_ADHERENT(StringIds.menuCguAdherent, ResourceIds.icMenuLegal, ColorRes.menuCguAdherent, 5),
    HENNER_CGU_PUBLIC(StringIds.menuCguPublic, ResourceIds.icMenuLegal, ColorRes.menuCguPublic, 6),
    /**
     * An icon id of 0 marks the entry as having no icon, and getIcon returns null for it.
     */
    LOGIN(StringIds.menuLogin, 0, ColorRes.white, 7),
    POLICY_COOKIE(StringIds.menuPolicyCookie, ResourceIds.icMenuLegal, ColorRes.menuPolicyCookie, 8),
    CHARTER_GDPR(StringIds.menuCharterGdpr, ResourceIds.icMenuLegal, ColorRes.menuShowcase, 9);



    private final int labelRes;
    private final int iconRes;
    private final int colorRes;
    private final int order;

    MenuItem2(int labelRes, int iconRes, int colorRes, int order) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.order = order;
    }

    /**
     * Resolves the string through the given Context, so the text follows that Context's locale.
     */
    public final String getLabel(Context context) {
        return context.getString(labelRes);
    }

    public final int getColor(Context context) {
        return ContextCompat.getColor(context, colorRes);
    }

    public final Drawable getIcon(Context context) {
        // Returns null when iconRes is 0 instead of passing 0 to ContextCompat. Callers must
        // handle a missing icon.
        if (iconRes == 0) {
            return null;
        }
        return ContextCompat.getDrawable(context, iconRes);
    }
}
