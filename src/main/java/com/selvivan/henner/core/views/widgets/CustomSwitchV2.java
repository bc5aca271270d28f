package com.selvivan.henner.core.views.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import app.resources.ColorRes;

/**
 * Switch whose track is tinted according to its checked state.
 */
public class CustomSwitchV2 extends SwitchCompat {
    /**
     * Switch whose track colour follows its checked state; the thumb keeps its own colours.
     */
    private boolean mandatory;

    public CustomSwitchV2(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The first tint is always the unchecked one. The listener is attached afterwards, so only
     * later checked changes retint the track.
     */
    private void init() {
        updateTint(false);
        setOnCheckedChangeListener(onCheckedChangeListener);
    }

    public void updateTint(final boolean isChecked) {
        // Multiplying by white leaves the thumb's own colours unchanged, while the track takes the
        // checked or unchecked colour.
        getThumbDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY); // this is switch button color
        getTrackDrawable().setColorFilter(ContextCompat.getColor(getContext(), isChecked ? ColorRes.TRACK_CHECKED : ColorRes.TRACK_UNCHECKED), PorterDuff.Mode.MULTIPLY); //this is switch line color
    }

    /**
     * Checked change listener.
     */
    private final OnCheckedChangeListener onCheckedChangeListener = this::onSwitchChanged;

    /**
     * Update the tint according to the new checked state.
     *
     * @param buttonView The switch.
     * @param isChecked  Is the switch checked.
     */
    private void onSwitchChanged(final CompoundButton buttonView, final boolean isChecked) {
        updateTint(isChecked);
    }

    /**
     * Set the mandatory flag.
     */
    public void setMandatory(final boolean mandatory) {
        this.mandatory = mandatory;
    }
}
