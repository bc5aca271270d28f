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

        avatarLayout = (CircleRelativeLayout) itemView.findViewById(ViewIds.avatar_layout);
        leftImage = (ImageView) itemView.findViewById(ViewIds.avatar_image);
        rightImage = (ImageView) itemView.findViewById(ViewIds.badge_image);
        nameText = (CustomFontTextView) itemView.findViewById(ViewIds.name_text);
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
