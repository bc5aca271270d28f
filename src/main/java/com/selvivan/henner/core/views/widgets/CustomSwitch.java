package com.selvivan.henner.core.views.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import app.core.settings.FontUtils;
import app.resources.ColorRes;

/**
 * Switch with the custom font whose thumb and track colors follow its checked state through
 * multiply color filters.
 */
public class CustomSwitch extends SwitchCompat {
    private boolean mandatory;
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener = this::onCheckedChanged;
    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontUtils.applyCustomFont(this, context, attrs);
        initState();
    }

    public CustomSwitch(Context context) {
        super(context);
        FontUtils.applyCustomFont(this, context, null);
        initState();
    }

    private void initState() {
        // Starts with the unchecked colors; the listener keeps the colors in step with later
        // changes.
        applyCheckedStyle(false);
        // A caller that replaces this listener stops the automatic recoloring.
        setOnCheckedChangeListener(checkedChangeListener);
    }

    public void applyDisabledStyle() {
        // Only blocks clicks; a later programmatic check change runs the listener again and
        // restores the white thumb.
        setClickable(false);
        getThumbDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        getTrackDrawable().setColorFilter(ContextCompat.getColor(getContext(), ColorRes.TRACK_DISABLED), PorterDuff.Mode.MULTIPLY);
    }

    public void applyCheckedStyle(boolean isChecked) {
        getThumbDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        getTrackDrawable().setColorFilter(ContextCompat.getColor(getContext(), isChecked ? ColorRes.TRACK_CHECKED : ColorRes.TRACK_UNCHECKED), PorterDuff.Mode.MULTIPLY);
    }

    private void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
       applyCheckedStyle(isChecked);
    }

    public void setMandatory(boolean mandatory){
        this.mandatory = mandatory;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    /**
     * Expects a color resource id, not a color value, because it is resolved through
     * ContextCompat.
     */
    public void setTrackColor(final int color){
        getTrackDrawable().setColorFilter(ContextCompat.getColor(getContext(),color), PorterDuff.Mode.MULTIPLY);
    }
}
