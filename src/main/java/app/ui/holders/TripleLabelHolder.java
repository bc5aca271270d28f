package app.ui.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

/**
 * A three-label row with a divider. bindTexts sets all three labels at once, and the caller
 * controls the divider and the whole row through the getters.
 */
public class TripleLabelHolder extends RecyclerView.ViewHolder {

    private final TextView firstLabel, secondLabel, thirdLabel;
    private final View dividerView, rootView;

    public TripleLabelHolder(View itemView) {
        super(itemView);
        // rootView is the item view itself, exposed so callers can set row-wide clicks or
        // backgrounds.
        rootView = itemView;
        firstLabel = itemView.findViewById(ViewIds.tripleLabelFirst);
        secondLabel = itemView.findViewById(ViewIds.tripleLabelSecond);
        thirdLabel = itemView.findViewById(ViewIds.tripleLabelThird);
        dividerView = itemView.findViewById(ViewIds.tripleLabelDivider);
    }

    public void bindTexts(String first, String second, String third) {
        firstLabel.setText(first);
        secondLabel.setText(second);
        thirdLabel.setText(third);
    }

    /**
     * @return the divider view
     */
    public View getDividerView() {
        return dividerView;
    }

    public View getRootView() {
        return rootView;
    }
}
