package com.selvivan.henner.core.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * View pager that knows to resize according to the size of content.
 */
public class CustomViewPager extends ViewPager {

    /**
     * Only a wrap_content pager is remeasured, with an effectively unbounded AT_MOST height so it
     * can grow to its content.
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Resize only if the view is wrap content
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Let say that height can be big
            final int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
            // The size is shifted right by two because MeasureSpec keeps the mode in the top two
            // bits. 536870911 still fits in the size bits.
            super.onMeasure(widthMeasureSpec, heightSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public CustomViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
