/*
 * Filters the given allergies down to one category and shows them in a RecyclerView. When nothing
 * matches, it adds a placeholder allergy with an empty name, so the list shows a single add button
 * instead of text rows. The same single-empty-name test picks the holder type in
 * createItemViewHolder and the way it is bound in onBindViewHolder, so the two must stay in step.
 * Each click opens the add-allergy screen of a BaseActivity with the chosen allergy and logs an
 * analytics event.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.activities.BaseActivity;
import com.selvivan.henner.core.models.health.Allergy;
import com.selvivan.henner.core.models.health.AllergyCategory;

import java.util.ArrayList;
import java.util.List;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenType;
import app.health.PrimaryColor;
import app.ui.holders.LoaderButtonHolder;
import app.ui.holders.SingleTextHolder;
import app.resources.LayoutIds;
import resources.StringIds;

public class AllergyAdapter2 extends BaseListAdapter<Allergy, RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * The filtered list that binding, holder choice and clicks all index into.
     */
    private final List<Allergy> allergies = new ArrayList<>();

    public AllergyAdapter2(final Context context, AllergyCategory category, final List<Allergy> items) {
        super(context, items);
        this.context = context;
        // Example: items whose categories are A, B, A, with category A, leave two entries here.
        // With category C the list stays empty and gets the placeholder below.
        for (Allergy a : items) {
            // equals is called on the category argument, so it must be non-null. An allergy whose
            // category is null simply does not match.
            if (category.equals(a.getCategory())) {
                allergies.add(a);
            }
        }
        if (allergies.isEmpty()) {
            // An empty name marks the placeholder. Both binding and holder creation test for
            // exactly this one-entry, empty-name state.
            allergies.add(new Allergy(category, ""));
        }

        // Hands the filtered list, not the full items, to the base adapter.
        replaceItems(allergies);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Placeholder case: the holder was created as a LoaderButtonHolder by the same test, so
        // the cast holds. Its click passes index 0, the placeholder itself, to the add screen.
        if ((allergies.size() == 1) && allergies.get(0).getName().isEmpty()) {
            final LoaderButtonHolder buttonHolder = (LoaderButtonHolder) holder;
            buttonHolder.setTitle(context.getString(StringIds.addAllergy));
            buttonHolder.getActionButton().setOnClickListener(createClickListener(0));

        } else {
            final SingleTextHolder allergyHolder = (SingleTextHolder) holder;
            allergyHolder.bindText(allergies.get(position).getName());
            // The divider colour cycles by position modulo the number of categories. If there were
            // four categories, position 5 would use colour index 1.
            allergyHolder.getDividerView().setBackgroundColor(ContextCompat.getColor(context, PrimaryColor.fromIndex(position % AllergyCategory.values().length)));
            // The adapter position is read at bind time, and the listener keeps that index.
            allergyHolder.itemView.setOnClickListener(createClickListener(holder.getAdapterPosition()));
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(final ViewGroup parent) {
        return ((allergies.size() == 1) && allergies.get(0).getName().isEmpty())
                ? new LoaderButtonHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.allergyAddItem, parent, false))
                : new SingleTextHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.allergyItem, parent, false));
    }

    /**
     * The returned listener keeps selection and does nothing when the context is not a
     * BaseActivity.
     */
    private View.OnClickListener createClickListener(final int selection) {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).showAddAllergy(allergies.get(selection));

                    // The label depends on the first allergy being null or empty-named (the
                    // placeholder case), not on which row was tapped.
                    AnalyticsTracker.logEvent(context, ScreenType.Health.getLabel(), ActionType.Click.getLabel(), (allergies.get(0) == null || allergies.get(0).getName().isEmpty() ? "Ajouter" : "Editer") + " allergie");
                }
            }
        };
    }
}
