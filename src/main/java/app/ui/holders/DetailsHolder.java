/*
 * Caches twelve views of a details card, including a grid, title texts and several row, divider,
 * empty and placeholder views, each resolved from the item view once at construction. Callers
 * reach every view through its getter and set content and visibility themselves, because the
 * holder has no binding logic. Because holders are recycled, any change one binding makes to these
 * views stays until a later binding sets it again.
 */
package app.ui.holders;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.selvivan.henner.core.views.widgets.CustomFontTextView;

public class DetailsHolder extends RecyclerView.ViewHolder {

    private final GridView gridView;
    private final View contentView;
    private final TextView titleText;
    private final CustomFontTextView subtitleText;
    private final RelativeLayout containerLayout;
    private final View firstDivider;
    private final View secondRow;
    private final View thirdRow;
    private final View emptyView;
    private final View placeholderView;
    private final ConstraintLayout constraintLayout;
    private final TextView badgeText;

    public DetailsHolder(View itemView) {
        super(itemView);

        // Fields typed as plain View accept any widget, but the grid, text and layout fields need
        // the layout to supply matching widget types.
        gridView = itemView.findViewById(ViewIds.details_grid);
        contentView = itemView.findViewById(ViewIds.details_content);
        titleText = itemView.findViewById(ViewIds.details_title_text);
        // The subtitle is a CustomFontTextView while the title and badge are plain TextViews, so
        // only the subtitle can be passed where the custom type is required.
        subtitleText = itemView.findViewById(ViewIds.details_subtitle_text);
        containerLayout = itemView.findViewById(ViewIds.details_container);
        firstDivider = itemView.findViewById(ViewIds.details_first_divider);
        secondRow = itemView.findViewById(ViewIds.details_second_row);
        thirdRow = itemView.findViewById(ViewIds.details_third_row);
        emptyView = itemView.findViewById(ViewIds.details_empty_view);
        placeholderView = itemView.findViewById(ViewIds.details_placeholder);
        constraintLayout = itemView.findViewById(ViewIds.details_constraint_layout);
        badgeText = itemView.findViewById(ViewIds.details_badge_text);
    }

    public RelativeLayout getContainerLayout() {
        return containerLayout;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public TextView getTitleText() {
        return titleText;
    }

    public TextView getBadgeText() {
        return badgeText;
    }

    public View getSecondRow() {
        return secondRow;
    }

    public GridView getGridView() {
        return gridView;
    }

    public CustomFontTextView getSubtitleText() {
        return subtitleText;
    }

    public View getContentView() {
        return contentView;
    }

    public ConstraintLayout getConstraintLayout() {
        return constraintLayout;
    }

    public View getFirstDivider() {
        return firstDivider;
    }

    public View getThirdRow() {
        return thirdRow;
    }

    public View getPlaceholderView() {
        return placeholderView;
    }
}
