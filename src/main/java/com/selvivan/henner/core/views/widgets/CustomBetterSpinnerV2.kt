/*
 * Spinner widget built on BaseSpinner that styles itself as soon as it is inflated. It uses the
 * context it was created with.
 */
package com.selvivan.henner.core.views.widgets

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.ContextCompat
import resources.ColorIds
import app.resources.ResourceIds
import spinner.BaseSpinner

class CustomBetterSpinnerV2 : BaseSpinner {

    companion object {
        private const val DEFAULT_TEXT_SIZE = 14f
    }

    private var mandatory = false
    private val spinnerContext: Context

    /**
     * Only this two-argument constructor exists, so the view can be inflated from a layout but
     * cannot be created in code with just a Context.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        spinnerContext = context
        applyStyle()
    }

    private fun applyStyle() {

        setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE)
        // The arrow goes in the end slot at its intrinsic size. The start, top and bottom
        // drawables are cleared to null.
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, ResourceIds.spinnerArrow), null)
        setDropDownBackgroundDrawable(ColorDrawable(ContextCompat.getColor(spinnerContext, ColorIds.dropDownBackground)))
    }

    override fun setMandatory(mandatory: Boolean) {
        this.mandatory = mandatory
    }
}
