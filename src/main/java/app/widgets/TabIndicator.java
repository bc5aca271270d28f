/*
 * Keeps a row of dot images in step with a ViewPager. setPageCount (or setTabCount) stores the
 * count, then setup (or build, init) rebuilds the dots and registers this object as the pager's
 * listener, after which onPageSelected moves the selection. The count must be set before setup,
 * since setup reads it only then.
 */
package app.widgets;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

/**
 * Page indicator for a ViewPager: one dot per page in the given container, the dot of the
 * current page selected. The dot drawable is a selector on the selected state.
 */
public class TabIndicator implements ViewPager.OnPageChangeListener {

    private final Context context;
    private final LinearLayout container;
    private final ViewPager viewPager;
    private final int dotDrawableRes;
    /**
     * Zero until set, in which case setup leaves the container empty.
     */
    private int pageCount;

    public TabIndicator(Context context, LinearLayout container, ViewPager viewPager, int dotDrawableRes) {
        this.context = context;
        this.container = container;
        this.viewPager = viewPager;
        this.dotDrawableRes = dotDrawableRes;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setTabCount(int tabCount) {
        setPageCount(tabCount);
    }

    /**
     * Builds the dots, selects the current page's one and follows the pager from then on.
     */
    public void setup() {
        container.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            ImageView dot = new ImageView(context);
            dot.setImageDrawable(ContextCompat.getDrawable(context, dotDrawableRes));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Four density-independent pixels on each side, rounded: at a density of 2.75 this
            // gives 11 px.
            int margin = Math.round(4 * context.getResources().getDisplayMetrics().density);
            params.setMargins(margin, 0, margin, 0);
            container.addView(dot, params);
        }
        select(viewPager.getCurrentItem());
        // Removing first keeps repeated setup calls from registering this listener twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    public void build() {
        setup();
    }

    public void init() {
        setup();
    }

    private void select(int position) {
        // Selects by child index, so positions match only while the container holds just the dots
        // setup added.
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
