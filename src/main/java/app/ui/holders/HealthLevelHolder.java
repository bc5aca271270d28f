/*
 * Binds one allergy category row: its name, a count shown in a badge, a circle painted with the
 * given color and an icon drawable, all passed in by the caller.
 */
package app.ui.holders;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.selvivan.henner.core.models.health.AllergyCategory;
import com.selvivan.henner.core.views.widgets.CircleRelativeLayout;

public class HealthLevelHolder extends RecyclerView.ViewHolder {

    private final CircleRelativeLayout circle;
    private final TextView nameText, countText;
    private final ImageView icon;
    private final View countBadge;

    public HealthLevelHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(ViewIds.healthLevelIcon);
        countBadge = itemView.findViewById(ViewIds.healthLevelBadge);
        countText = itemView.findViewById(ViewIds.secondLabel);
        nameText = itemView.findViewById(ViewIds.healthLevelName);
        circle = itemView.findViewById(ViewIds.healthLevelCircle);
    }

    public void bindLevel(AllergyCategory allergyCategory, int count, int color, Drawable drawable) {
        nameText.setText(allergyCategory.getName());
        countText.setText(String.valueOf(count));
        circle.setColor(color);
        icon.setImageDrawable(drawable);
        // A count of zero or less hides the badge with INVISIBLE, which keeps its space so the row
        // does not shift. For example, 0 hides the badge and 2 shows "2".
        countBadge.setVisibility(count <= 0 ? View.INVISIBLE : View.VISIBLE);

    }
}
