/*
 * Holds one checkable row and fills it itself. bind sets the photo, the label and the checkbox,
 * and applyColors paints the row background, the color bar and the label text. The two calls touch
 * separate view properties, so they can run in either order.
 */
package app.ui.holders;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.selvivan.henner.core.views.widgets.CustomFontTextView;

public class CheckableItemHolder extends RecyclerView.ViewHolder {

    private final ImageView photoImage;
    private final RelativeLayout rowLayout;
    private final CustomFontTextView labelText;
    private final AppCompatCheckBox checkBox;
    private final View colorBar;

    public CheckableItemHolder(View itemView) {
        super(itemView);

        photoImage = itemView.findViewById(ViewIds.checkable_photo_image);
        rowLayout = itemView.findViewById(ViewIds.checkable_row_layout);
        labelText = itemView.findViewById(ViewIds.checkable_label_text);
        checkBox = itemView.findViewById(ViewIds.checkable_check_box);
        colorBar = itemView.findViewById(ViewIds.checkable_color_bar);
    }

    /**
     * A row shown as checked gets a visible, ticked box. Otherwise the box is hidden with GONE, so
     * it takes no layout space, and it is also unticked so that a recycled row keeps no stale
     * tick.
     */
    public void bind(String label, Drawable photo, boolean showChecked) {
        photoImage.setImageDrawable(photo);
        labelText.setText(label);
        checkBox.setVisibility(showChecked ? View.VISIBLE : View.GONE);
        checkBox.setChecked(showChecked);
    }

    public void applyColors(int backgroundColor, int barColor, int textColor) {
        rowLayout.setBackgroundColor(backgroundColor);
        colorBar.setBackgroundColor(barColor);
        labelText.setTextColor(textColor);
    }
}
