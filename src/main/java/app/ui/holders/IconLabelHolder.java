package app.ui.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

/**
 * Icon with two text lines. The second line is looked up by the shared secondLabel id.
 */
public class IconLabelHolder extends RecyclerView.ViewHolder {

    private final TextView firstText, secondText;
    private final ImageView icon;

    public IconLabelHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(ViewIds.iconLabelIcon);
        firstText = itemView.findViewById(ViewIds.iconLabelFirst);
        // secondLabel is the same id HealthLevelHolder uses for its count text, so both layouts
        // must declare it.
        secondText = itemView.findViewById(ViewIds.secondLabel);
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
