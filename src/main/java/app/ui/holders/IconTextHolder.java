package app.ui.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

/**
 * Icon with two text lines. The icon is exposed for the caller to set.
 */
public class IconTextHolder extends RecyclerView.ViewHolder {

    private final TextView firstText, secondText;
    private final ImageView icon;

    /**
     * Each cast assumes these ids exist in the inflated layout with these types.
     */
    public IconTextHolder(View itemView) {
        super(itemView);
        firstText = itemView.findViewById(ViewIds.iconTextFirst);
        secondText = itemView.findViewById(ViewIds.iconTextSecond);
        icon = itemView.findViewById(ViewIds.iconTextIcon);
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
