/*
 * Shows a RecyclerView with one header row for the current health profile and one row per allergy
 * category, each showing how many allergies fall in that category. Row positions map to categories
 * by subtracting one, and a click on a category row reaches the listener with that category index.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.core.settings.ImageUtils;
import app.core.settings.UserPrefs;
import app.health.PrimaryColor;
import app.resources.LayoutIds;
import app.resources.ResPlurals;
import app.resources.ResourceIds;
import app.ui.holders.HealthLevelHolder;
import app.ui.holders.IconLabelHolder;

import com.selvivan.henner.core.models.health.Allergy;
import com.selvivan.henner.core.models.health.AllergyCategory;
import com.selvivan.henner.core.models.user.Gender;

import java.util.List;

public class AllergyAdapter extends HeaderSectionAdapter<Allergy, IconLabelHolder, HealthLevelHolder> {
    private final List<Allergy> allergies;
    private final Context context;
    private final AllergyListener listener;

    public interface AllergyListener {
        void onAllergyClick(View view, int position);
    }

    /**
     * Passes a null list to the parent; this adapter reads its own allergies list for the counts
     * and the header text.
     */
    public AllergyAdapter(Context context, AllergyListener listener, List<Allergy> allergies) {
        super(context, null);
        this.context = context;
        this.listener = listener;
        this.allergies = allergies;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter position is captured as final so the click listener below reports the row as
        // it was bound.
        final int mainPos = holder.getAdapterPosition();
        if (mainPos == 0) {
            ((IconLabelHolder) holder).setFirstText(UserPrefs.getHealthFullName());
            int size = this.allergies.size();
            ((IconLabelHolder) holder).setSecondText(this.context.getResources().getQuantityString(ResPlurals.allergyCount, size == 0 ? 1 : size, Integer.valueOf(size)));
            // The header avatar is built from the stored health profile name and picture, with
            // Gender.OTHER.
            ImageUtils.loadAvatar(this.context, ((IconLabelHolder) holder).getIcon(), UserPrefs.getHealthFirstname(), UserPrefs.getHealthName(), Gender.OTHER, UserPrefs.getHealthPicture());
            return;
        }
        // Category rows start at 1, so index is the category index passed to fromIndex. Because %
        // binds before -, the color and icon lookups below evaluate to mainPos - 1 when the enums
        // have more than one value, the same index as the category. A null category falls back to
        // the default allergy icon.
        int index = mainPos - 1;
        int count = 0;
        // Counts the allergies whose category equals the one at this index; a null category from
        // fromIndex counts nothing.
        for (Allergy allergy : this.allergies) {
            AllergyCategory category = AllergyCategory.fromIndex(index);
            if (category != null && category.equals(allergy.getCategory())) {
                count++;
            }
        }
        ((HealthLevelHolder) holder).bindLevel(AllergyCategory.fromIndex(index), count, ContextCompat.getColor(this.context, PrimaryColor.fromIndex(mainPos - 1 % PrimaryColor.values().length)), ContextCompat.getDrawable(this.context, AllergyCategory.fromIndex(mainPos - 1 % AllergyCategory.values().length) == null ? ResourceIds.allergyDefaultIcon : AllergyCategory.fromIndex(mainPos - 1 % AllergyCategory.values().length).getIconRes()));
        ((HealthLevelHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // Reports the category index (adapter position minus one), not the adapter
                // position.
                if (AllergyAdapter.this.listener != null) {
                    AllergyAdapter.this.listener.onAllergyClick(v, mainPos - 1);
                }
            }
        });
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // The row count depends only on the number of categories plus the header, so a category
        // with no allergies still gets a row showing 0.
        return AllergyCategory.values().length + 1;
    }

    @Override // app.adapters.HeaderSectionAdapter
    public IconLabelHolder createHeaderViewHolder(ViewGroup parent) {
        return new IconLabelHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.allergyHeader, parent, false));
    }

    @Override // app.adapters.HeaderSectionAdapter
    protected HealthLevelHolder createItemViewHolder(ViewGroup parent) {
        return new HealthLevelHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.allergyCategoryItem, parent, false));
    }
}
