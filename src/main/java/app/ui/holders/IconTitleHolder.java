/*
 * Resolves an icon, a title text and an avatar layout from a row once, and exposes the icon and
 * the title through getters for the adapter to fill.
 */
package app.ui.holders;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.selvivan.henner.core.views.widgets.CircleRelativeLayout;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;

public class IconTitleHolder extends RecyclerView.ViewHolder {

    private final ImageView iconImage;
    private final CustomFontTextView titleText;
    private final CircleRelativeLayout avatarLayout;

    public IconTitleHolder(View itemView) {
        super(itemView);

        iconImage = itemView.findViewById(ViewIds.icon_title_image);
        titleText = itemView.findViewById(ViewIds.icon_title_text);
        // The avatar layout is looked up here but has no getter, so code outside this class cannot
        // reach it through the holder.
        avatarLayout = itemView.findViewById(ViewIds.icon_title_avatar_layout);
    }

    public CustomFontTextView getTitleText() {
        return titleText;
    }

    public ImageView getIconImage() {
        return iconImage;
    }
}
