package com.selvivan.henner.core.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import resources.Styleables;

/**
 * RelativeLayout drawn on an oval background filled with a single color.
 */
public class CircleRelativeLayout extends RelativeLayout {
    /**
     * -1 is 0xFFFFFFFF, opaque white, the color used when no color attribute is given.
     */
    private int colorValue = -1;

    public CircleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    private void updateBackground() {
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        shapeDrawable.getPaint().setColor(colorValue);
        setBackground(shapeDrawable);
    }

    private void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleables.CIRCLE_LAYOUT_ATTRS, 0, 0);
            try {
                final String value = typedArray.getString(Styleables.CIRCLE_COLOR_INDEX);
                // Only a color attribute that is actually set replaces the default.
                if (value != null) {
                    colorValue = typedArray.getColor(Styleables.CIRCLE_COLOR_INDEX, colorValue);
                }
            } finally {
                // Recycled in finally so the TypedArray is returned even if reading the color
                // throws.
                typedArray.recycle();
            }
        }
        // Runs even without attributes, so the oval is always present after construction.
        updateBackground();
    }

    public void setColor(final int color) {
        colorValue = color;
        updateBackground();
    }

    /**
     * Takes a color resource id, not a color value, and resolves it against the current theme.
     */
    public void setResColor(final int resColor) {
        colorValue = ContextCompat.getColor(getContext(), resColor);
        updateBackground();
    }
}
