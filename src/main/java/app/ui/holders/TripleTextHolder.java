package app.ui.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

/**
 * A three-text row with an icon and a divider. bindTexts fills the three texts in order, and the
 * icon, the divider and the root view are handed to the caller to style.
 */
public class TripleTextHolder extends RecyclerView.ViewHolder {

    private final TextView firstText, secondText, thirdText;
    private final ImageView icon;
    private final View dividerView, rootView;

    public TripleTextHolder(View itemView) {
        super(itemView);
        // rootView is the item view itself, exposed for row-wide clicks or backgrounds.
        rootView = itemView;
        firstText = itemView.findViewById(ViewIds.tripleTextFirst);
        secondText = itemView.findViewById(ViewIds.tripleTextSecond);
        thirdText = itemView.findViewById(ViewIds.tripleTextThird);
        dividerView = itemView.findViewById(ViewIds.tripleTextDivider);
        icon = itemView.findViewById(ViewIds.tripleTextIcon);
    }

    /**
     * Each argument goes to its matching view in order, and passing null leaves that view empty.
     */
    public void bindTexts(String first, String second, String third) {
        firstText.setText(first);
        secondText.setText(second);
        thirdText.setText(third);
    }

    /**
     * @return the icon
     */
    public ImageView getIcon() {
        return icon;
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
