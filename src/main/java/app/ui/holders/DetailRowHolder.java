/*
 * Keeps the divider, icon, value, label, subtitle and footer views of a detail row, each looked up
 * by id once in the constructor. The holder sets no content itself: callers fetch each view
 * through its getter and fill or hide it, and the views are reused when the row is recycled.
 */
package app.ui.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public class DetailRowHolder extends RecyclerView.ViewHolder {

    private final View dividerView;
    private final ImageView iconImage;
    private final TextView valueText;
    private final TextView labelText;
    private final TextView subtitleText;
    private final TextView footerText;

    public DetailRowHolder(View itemView) {
        super(itemView);

        // The text fields are typed as TextView, so their ids must point to TextView instances or
        // subclasses; otherwise the assignment fails with a ClassCastException.
        dividerView = itemView.findViewById(ViewIds.detail_divider);
        iconImage = itemView.findViewById(ViewIds.detail_icon_image);
        valueText = itemView.findViewById(ViewIds.detail_value_text);
        labelText = itemView.findViewById(ViewIds.detail_label_text);
        subtitleText = itemView.findViewById(ViewIds.detail_subtitle_text);
        footerText = itemView.findViewById(ViewIds.detail_footer_text);
    }

    public ImageView getIconImage() {
        return iconImage;
    }

    public TextView getLabelText() {
        return labelText;
    }

    public TextView getFooterText() {
        return footerText;
    }

    public TextView getValueText() {
        return valueText;
    }

    public TextView getSubtitleText() {
        return subtitleText;
    }

    public View getDividerView() {
        return dividerView;
    }
}
