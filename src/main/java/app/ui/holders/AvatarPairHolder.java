/*
 * Caches the views of one list row so an adapter can fill them without repeated lookups. The
 * constructor resolves each child of the item view by id once, and the getters hand back those
 * same view instances.
 */
package app.ui.holders;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.selvivan.henner.core.views.widgets.CircleRelativeLayout;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;

public class AvatarPairHolder extends RecyclerView.ViewHolder {

    private final CircleRelativeLayout avatarLayout;
    private final ImageView leftImage;
    private final ImageView rightImage;
    private final CustomFontTextView nameText;

    public AvatarPairHolder(View itemView) {
        super(itemView);

        avatarLayout = itemView.findViewById(ViewIds.avatar_layout);
        // The left and right images are resolved from the avatar and badge ids, so getLeftImage
        // returns the avatar image view and getRightImage returns the badge image view.
        leftImage = itemView.findViewById(ViewIds.avatar_image);
        rightImage = itemView.findViewById(ViewIds.badge_image);
        nameText = itemView.findViewById(ViewIds.name_text);
    }

    public CircleRelativeLayout getAvatarLayout() {
        return avatarLayout;
    }

    public ImageView getRightImage() {
        return rightImage;
    }

    public ImageView getLeftImage() {
        return leftImage;
    }

    public CustomFontTextView getNameText() {
        return nameText;
    }
}
