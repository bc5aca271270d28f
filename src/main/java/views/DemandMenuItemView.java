/*
 * Builds a tile in the constructor: an inner vertical container, centred and padded, holds a
 * square icon view with a centred title below it, and the outer vertical layout wraps that
 * container with a margin on every side. The constructor sets no icon, text or colour, so callers
 * fill the tile through the three getters, for example by setting the container's background, the
 * icon's drawable and the title's text.
 */
package views;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tile of the demand menu grid: a colored square with the category icon above its title.
 */
public class DemandMenuItemView extends LinearLayout {

    private final LinearLayout container;
    private final ImageView imageView;
    private final TextView title;

    public DemandMenuItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Both sizes are in dp scaled by screen density and rounded to the nearest pixel: at
        // density 2.0 the padding is 16 px and the icon 80 px.
        int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
        int iconSize = Math.round(40 * context.getResources().getDisplayMetrics().density);

        container = new LinearLayout(context);
        container.setOrientation(VERTICAL);
        container.setGravity(Gravity.CENTER);
        container.setPadding(padding, padding, padding, padding);

        imageView = new ImageView(context);
        container.addView(imageView, new LinearLayout.LayoutParams(iconSize, iconSize));

        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, padding, 0, 0);
        container.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Half the padding on each side of each tile, so two neighbouring tiles end up one full
        // padding apart (4 dp + 4 dp = 8 dp).
        params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
        addView(container, params);
        // The outer layout itself is made clickable, so a click listener set on the tile receives
        // taps on any part of it.
        setClickable(true);
    }

    /**
     * The colored background of the tile.
     */
    public LinearLayout getContainer() {
        return container;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTitle() {
        return title;
    }
}
