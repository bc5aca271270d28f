package com.selvivan.henner.core.views.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.weiwangcn.betterspinner.library.BetterSpinner;

import app.core.settings.FontUtils;
import app.resources.ColorRes;
import app.resources.Dimens;

/**
 * Spinner with fixed padding, a 16sp text size, a dropdown background color and the custom font.
 */
public class CustomBetterSpinner extends BetterSpinner {
    private boolean mandatory;
    private final Context context;

    public CustomBetterSpinner(Context context) {
        super(context);
        // Must be assigned before applyStyle, which reads resources through this field.
        this.context = context;
        applyStyle();
        FontUtils.applyCustomFont(this, context, null);
    }

    private void applyStyle() {
        Resources resources = context.getResources();
        int paddingHorizontal = (int) resources.getDimension(Dimens.PADDING_HORIZONTAL);
        int paddingVertical = (int) resources.getDimension(Dimens.PADDING_VERTICAL);
        // Only the left edge gets the horizontal padding; top, right and bottom all get the
        // vertical padding.
        setPadding(paddingHorizontal, paddingVertical, paddingVertical, paddingVertical);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        // Wraps the resolved color in a drawable because the dropdown background takes a drawable.
        setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, ColorRes.DROPDOWN_BACKGROUND)));
    }

    public CustomBetterSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        applyStyle();
        FontUtils.applyCustomFont(this, context, attrs);
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }
}
