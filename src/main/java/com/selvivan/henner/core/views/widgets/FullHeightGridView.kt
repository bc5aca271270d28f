/*
 * GridView that measures itself tall enough to show every row, so that it fits inside a scrolling
 * parent.
 */
package com.selvivan.henner.core.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridView

/**
 * GridView displaying all rows not using the ScrollView.
 */
class FullHeightGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        GridView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // MEASURED_SIZE_MASK is the largest size a measure spec can carry, so AT_MOST with it lets
        // the grid take its full content height.
        val hms = MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, hms)
        layoutParams.height = measuredHeight
    }
}
