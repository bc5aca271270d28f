/*
 * Caches the views of a detailed list row and hands them out through getters, leaving all binding,
 * visibility and click handling to the caller. The row has a container and a footer layout, an
 * image, four custom-font texts for title, subtitle, value and extra, a checkbox, a left and right
 * text pair, a badge and a divider. The holder keeps no state beyond these references, so a
 * recycled row keeps whatever the previous caller left in these views unless each one is reset.
 */
package app.ui.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.selvivan.henner.core.views.widgets.CustomFontTextView;

public class DetailedItemHolder extends RecyclerView.ViewHolder {

    /**
     * Both are typed as LinearLayout, so callers can add children or change their layout without a
     * cast.
     */
    private final LinearLayout container, footer;
    private final ImageView imageView;
    private final CustomFontTextView titleText, subtitleText, valueText, extraText;
    private final AppCompatCheckBox checkBox;
    private final CustomFontTextView leftText, rightText;
    private final TextView badgeView;
    private final View dividerView;

    /**
     * The lookups expect the inflated layout to have every one of these ids with a matching view
     * type. findViewById returns null for an id that is absent, and the getter then hands out
     * null.
     */
    public DetailedItemHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(ViewIds.detailedContainer);
        imageView = itemView.findViewById(ViewIds.detailedImage);
        titleText = itemView.findViewById(ViewIds.detailedTitle);
        subtitleText = itemView.findViewById(ViewIds.detailedSubtitle);
        valueText = itemView.findViewById(ViewIds.detailedValue);
        extraText = itemView.findViewById(ViewIds.detailedExtra);
        checkBox = itemView.findViewById(ViewIds.detailedCheckbox);
        leftText = itemView.findViewById(ViewIds.detailedLeftText);
        rightText = itemView.findViewById(ViewIds.detailedRightText);
        footer = itemView.findViewById(ViewIds.detailedFooter);
        dividerView = itemView.findViewById(ViewIds.detailedDivider);
        badgeView = itemView.findViewById(ViewIds.detailedBadge);
    }

    /**
     * @return the subtitleView
     */
    public CustomFontTextView getSubtitleView() {
        return subtitleText;
    }

    /**
     * @return the titleView
     */
    public CustomFontTextView getTitleView() {
        return titleText;
    }

    /**
     * @return the valueView
     */
    public CustomFontTextView getValueView() {
        return valueText;
    }

    /**
     * @return the badgeView
     */
    public TextView getBadgeView() {
        return badgeView;
    }

    /**
     * @return the checkBox
     */
    public AppCompatCheckBox getCheckBox() {
        return checkBox;
    }

    /**
     * @return the leftText
     */
    public CustomFontTextView getLeftText() {
        return leftText;
    }

    /**
     * @return the rightText
     */
    public CustomFontTextView getRightText() {
        return rightText;
    }

    /**
     * @return the imageView
     */
    public ImageView getImageView() {
        return imageView;
    }

    /**
     * @return the containerView
     */
    public LinearLayout getContainer() {
        return container;
    }

    /**
     * @return the footerView
     */
    public LinearLayout getFooter() {
        return footer;
    }

    /**
     * @return the divider view
     */
    public View getDividerView() {
        return dividerView;
    }

    /**
     * @return the extraView
     */
    public CustomFontTextView getExtraText() {
        return extraText;
    }

}
