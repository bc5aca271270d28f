/*
 * Button built from an inflated layout that holds a container and a centred text view. It reads
 * text, text size, colours, background and an icon from XML attributes and forwards background and
 * text setters to those inner views. Both constructors go through applyAttributes; the
 * one-argument constructor passes null and gets the defaults: no text, white text, blue background
 * and no icon. setLoading casts the context to BaseActivity, so the button must be hosted in one.
 */
package com.selvivan.henner.core.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.selvivan.henner.core.activities.BaseActivity;

import app.core.settings.FontUtils;
import app.resources.LayoutIds;
import resources.StyleableRes;
import app.resources.ViewIds;

/**
 * Button with a text and an optional icon that can be put in a loading state.
 */
public class LoaderButton extends RelativeLayout {

    /**
     * Inner view that receives every background set on this button.
     */
    private RelativeLayout container;
    private CustomFontTextView textView;
    private final Context context;
    private boolean mandatory;

    public LoaderButton(final Context context) {
        super(context);
        this.context = context;
        applyAttributes(null);
    }

    /**
     * Inflation has to happen first, because the setBackground override ignores backgrounds while
     * container is still null.
     */
    private void applyAttributes(final AttributeSet attrs) {
        inflate(getContext(), LayoutIds.LOADER_BUTTON, this);
        container = findViewById(ViewIds.CONTAINER);
        textView = findViewById(ViewIds.TEXT_VIEW);

        String text = null;
        // A value of 0 means that no size was given, and the layout's own text size is kept.
        float textSize = 0;
        int textColor = Color.WHITE;
        int backgroundColor = Color.BLUE;
        Drawable containerBackground = null;
        Drawable icon = null;

        if (attrs != null) {
            final TypedArray ta = context.obtainStyledAttributes(attrs, StyleableRes.LOADER_BUTTON, 0, 0);
            try {
                // Each attribute is read only when getString finds it, so any attribute that is
                // absent keeps its default.
                if (ta.getString(StyleableRes.TEXT) != null) {
                    text = ta.getString(StyleableRes.TEXT);
                }
                // getDimension returns pixels, which is why the size is later applied with
                // COMPLEX_UNIT_PX and not scaled a second time.
                if (ta.getString(StyleableRes.TEXT_SIZE) != null) {
                    textSize = ta.getDimension(StyleableRes.TEXT_SIZE, 0);
                }
                if (ta.getString(StyleableRes.TEXT_COLOR) != null) {
                    textColor = ta.getColor(StyleableRes.TEXT_COLOR, Color.WHITE);
                }
                if (ta.getString(StyleableRes.BACKGROUND_COLOR) != null) {
                    backgroundColor = ta.getColor(StyleableRes.BACKGROUND_COLOR, Color.BLUE);
                }
                if (ta.getString(StyleableRes.BACKGROUND) != null) {
                    containerBackground = ta.getDrawable(StyleableRes.BACKGROUND);
                }
                if (ta.getString(StyleableRes.ICON) != null) {
                    icon = ta.getDrawable(StyleableRes.ICON);
                }
            } finally {
                ta.recycle();
            }
        }
        textView.setText(text);
        if (textSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        textView.setTextColor(textColor);
        FontUtils.applyFont(textView, getContext(), attrs);
        container.setBackgroundColor(backgroundColor);
        // The colour is applied first, and a drawable given as the background then replaces it.
        if (containerBackground != null) {
            container.setBackground(containerBackground);
        }
        // Copies the text view's current parameters and adds centring, so the sizes set by the
        // inflated layout are kept.
        final LayoutParams params = new LayoutParams(textView.getLayoutParams());
        params.addRule(CENTER_IN_PARENT);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(params);
        if (icon != null) {
            // The 31 px gap is added only when there is an icon to separate from the text.
            textView.setCompoundDrawablePadding(31);
        }
        // Runs even when icon is null, which clears any start drawable.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
    }

    /**
     * Disables the button while loading and asks the hosting BaseActivity to show its progress
     * indicator.
     */
    public void setLoading(final boolean isLoading) {
        setEnabled(!isLoading);
        ((BaseActivity) context).showProgress(isLoading);
    }

    /**
     * Make it so that button is occupying large part of the layout.
     */
    public void applyLayout() {
        // The new parameters have zero margins, so the left and right padding become 0 and only
        // the 25 px top and bottom padding remain.
        final LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(params);
        container.setPadding(params.leftMargin, 25, params.rightMargin, 25);
    }

    public LoaderButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        applyAttributes(attrs);
    }

    /**
     * Backgrounds go to the inner container, not to this layout, once the container is inflated.
     */
    @Override
    public void setBackground(final Drawable background) {
        if (container == null) {
            // Called by the View constructor before inflation; applyAttributes gives
            // android:background to the container.
            return;
        }
        container.setBackground(background);
    }

    @Override
    public void setBackgroundColor(final int backgroundColor) {
        container.setBackgroundColor(backgroundColor);
    }

    public void setMandatory(final boolean mandatory) {
        this.mandatory = mandatory;
    }

    public void setText(final String text) {
        textView.setText(text);
    }

    public void setTextColor(final int textColor) {
        textView.setTextColor(textColor);
    }

    /**
     * The int is passed to TextView.setTextSize(float), which reads it as scaled pixels, unlike
     * the pixel size read from attributes.
     */
    public void setTextSize(final int textSize) {
        textView.setTextSize(textSize);
    }
}
