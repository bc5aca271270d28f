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
     * Only a wrap_content pager is remeasured: its height is that of its tallest page.
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Resize only if the view is wrap content
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Each page is measured at the pager's width with no height limit
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                final View child = getChildAt(i);
                child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            final int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public CustomViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
