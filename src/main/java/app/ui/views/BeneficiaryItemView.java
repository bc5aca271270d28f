package app.ui.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvivan.henner.core.models.user.Relationship;

import app.core.settings.DimenUtils;
import app.core.settings.ImageUtils;

/**
 * A beneficiary row of the contract details: the beneficiary's avatar (initials on the color of
 * the relationship) followed by the name.
 */
public class BeneficiaryItemView extends LinearLayout {

    private final ImageView avatarView;
    private final TextView nameView;

    public BeneficiaryItemView(final Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        final int padding = DimenUtils.dpToPx(context, 12f);
        setPadding(padding, padding, padding, padding);

        final int avatarSize = DimenUtils.dpToPx(context, 40f);
        avatarView = new ImageView(context);
        addView(avatarView, new LayoutParams(avatarSize, avatarSize));

        nameView = new TextView(context);
        final LayoutParams nameParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        nameParams.setMarginStart(padding);
        addView(nameView, nameParams);
    }

    public void setName(final String name) {
        nameView.setText(name);
    }

    /**
     * Draws the avatar from the initials and the relationship.
     */
    public void setDetails(final String firstName, final String lastName, final Relationship relationship) {
        avatarView.setImageDrawable(ImageUtils.getAvatarDrawable(getContext(), firstName, lastName, relationship));
    }
}
