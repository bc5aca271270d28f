/*
 * Builds the row in code, with no layout file: a square avatar sized from the avatar_size
 * dimension, then a name text. setName and setDetails fill the two parts independently, so a
 * caller sets both for each beneficiary.
 */
package app.ui.views;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvivan.henner.core.models.user.Gender;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;

import app.core.settings.DimenUtils;
import app.core.settings.ImageUtils;
import app.resources.R;

/**
 * A row of a list of beneficiaries: the initials avatar on the colour of the relationship, then
 * the name.
 */
public class BeneficiaryItemView extends LinearLayout {

    private static final int PADDING_DP = 12;

    private final ImageView avatarView;
    private final CustomFontTextView nameView;

    public BeneficiaryItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // One padding value, converted once from 12 dp, serves as the row's padding on all four
        // sides and as the gap before the name.
        int padding = DimenUtils.dpToPx(context, PADDING_DP);
        setPadding(padding, padding, padding, padding);

        int avatarSize = context.getResources().getDimensionPixelSize(R.dimen.avatar_size);
        avatarView = new ImageView(context);
        addView(avatarView, new LayoutParams(avatarSize, avatarSize));

        nameView = new CustomFontTextView(context);
        // Zero width with weight 1 gives the name whatever width the padding and avatar leave, so
        // a long name stays inside the row.
        LayoutParams nameParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        nameParams.setMarginStart(padding);
        addView(nameView, nameParams);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    /** The avatar of the beneficiary. */
    public void setDetails(String firstName, String lastName, Gender relationship) {
        // The row keeps none of these values; only the drawable that ImageUtils returns is shown.
        avatarView.setImageDrawable(ImageUtils.createAvatarDrawable(getContext(), firstName, lastName, relationship));
    }
}
