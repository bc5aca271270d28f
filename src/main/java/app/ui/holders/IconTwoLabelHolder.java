package app.ui.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

/**
 * Icon with two text lines. The icon is exposed for the caller to set.
 */
public class IconTwoLabelHolder extends RecyclerView.ViewHolder {

    private final TextView firstText, secondText;
    private final ImageView icon;

    /**
     * Each cast assumes the layout provides these ids as TextView and ImageView.
     */
    public IconTwoLabelHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(ViewIds.iconTwoLabelIcon);
        firstText = itemView.findViewById(ViewIds.iconTwoLabelFirst);
        secondText = itemView.findViewById(ViewIds.iconTwoLabelSecond);
    }


    /**
     * @return the icon
     */
    public ImageView getIcon() {
        return icon;
    }

    /**
     * Set the text of the second view
     *
     * @param text
     */

    public void setSecondText(String text) {
        secondText.setText(text);
    }

    /**
     * Set the text of the first view
     *
     * @param text
     */
    public void setFirstText(String text) {
        firstText.setText(text);
    }
}
