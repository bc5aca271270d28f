package com.selvivan.henner.core.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that, when its height is wrap_content, sizes itself to show every row instead of a
 * single row.
 */
public class CustomGridView extends GridView {
    private boolean mandatory;
    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGridView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int customHeightMeasureSpec = heightMeasureSpec;
        if (getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            // MeasureSpec keeps the mode in the top 2 bits, so the largest size it can hold is
            // Integer.MAX_VALUE >> 2, which stands for unlimited height.
            int measuredWrap = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            customHeightMeasureSpec = measuredWrap;
        }
        super.onMeasure(widthMeasureSpec, customHeightMeasureSpec);
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }
}
