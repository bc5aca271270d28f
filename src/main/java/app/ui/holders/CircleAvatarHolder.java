/*
 * Looks up the header, avatar, badge, name and arrow views of a row once in the constructor and
 * keeps them for reuse when the row is rebound. Only the header layout, avatar layout, avatar
 * image and name text have getters; the badge and arrow views are held in fields only.
 */
package app.ui.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.selvivan.henner.core.views.widgets.CircleRelativeLayout;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;

public class CircleAvatarHolder extends RecyclerView.ViewHolder {

    private final RelativeLayout headerLayout;
    private final CircleRelativeLayout avatarLayout;
    private final ImageView avatarImage;
    private final ImageView badgeImage;
    private final CustomFontTextView nameText;
    private final ImageView arrowImage;

    public CircleAvatarHolder(View itemView) {
        super(itemView);

        // Each lookup returns null if the inflated layout has no view with that id, and the
        // matching getter then returns null.
        headerLayout = itemView.findViewById(ViewIds.header_layout);
        avatarLayout = itemView.findViewById(ViewIds.avatar_layout);
        avatarImage = itemView.findViewById(ViewIds.avatar_image);
        badgeImage = itemView.findViewById(ViewIds.badge_image);
        nameText = itemView.findViewById(ViewIds.name_text);
        arrowImage = itemView.findViewById(ViewIds.arrow_image);
    }

    public CircleRelativeLayout getAvatarLayout() {
        return avatarLayout;
    }

    public ImageView getAvatarImage() {
        return avatarImage;
    }

    public RelativeLayout getHeaderLayout() {
        return headerLayout;
    }

    public CustomFontTextView getNameText() {
        return nameText;
    }
}
