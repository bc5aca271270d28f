package com.selvivan.henner.core.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.core.settings.FontUtils;

/**
 * TextView that gets the custom font and can switch its text style through FontUtils.
 */
public class CustomFontTextView extends AppCompatTextView {
    private boolean mandatory;
    public CustomFontTextView(Context context) {
        super(context);
        FontUtils.applyCustomFont(this, context, null);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontUtils.applyCustomFont(this, context, attrs);
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    /**
     * The style is applied by FontUtils with this view's context.
     */
    public void setTextStyle(int typeFace) {
        FontUtils.applyTextStyle(this, getContext(), typeFace);
    }
}
