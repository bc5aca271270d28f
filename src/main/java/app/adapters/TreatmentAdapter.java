/*
 * Lists the health profile's treatments under a header showing the profile name, picture and
 * treatment count. Position 0 is the header, and position p shows treatments.get(p - 1). A list
 * holding a single treatment with no name stands for an empty list: the header count becomes 0 and
 * the item slot shows an add button. Tapping the add button or a treatment opens the treatment
 * form on a BaseHennerActivity, passing null for a new one.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.models.health.Treatment;
import com.selvivan.henner.core.models.user.Gender;

import java.util.List;

import org.joda.time.Days;
import org.joda.time.LocalDate;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenType;
import app.core.settings.ImageUtils;
import app.core.settings.UserPrefs;
import app.health.PrimaryColor;
import app.resources.R;
import app.ui.holders.IconTwoLabelHolder;
import app.ui.holders.LoaderButtonHolder;
import app.ui.holders.TripleTextHolder;

public class TreatmentAdapter extends HeaderSectionAdapter<Treatment, IconTwoLabelHolder, RecyclerView.ViewHolder> {

    /**
     * Kept for the listeners and resource lookups; the base class also receives the context.
     */
    private final Context context4;
    private final List<Treatment> treatments;

    public TreatmentAdapter(Context context, List<Treatment> treatments) {
        super(context, treatments);
        context4 = context;
        this.treatments = treatments;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        // The holder type is chosen from the list's state, not the position, so the nameless
        // placeholder gets the add-row layout.
        if (treatments.size() == 1 && treatments.get(0).getName() == null) {
            return new LoaderButtonHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_add_row, parent, false));
        }
        return new TripleTextHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_treatment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            IconTwoLabelHolder v = (IconTwoLabelHolder) holder;
            v.setFirstText(UserPrefs.getHealthFullName());
            // More than one entry counts them all, a single named entry counts 1, and the nameless
            // placeholder counts 0. The list must not be empty, since get(0) is read whenever it
            // has one entry or fewer.
            int medicineCount = treatments.size() > 1 ? treatments.size() : treatments.get(0).getName() != null ? 1 : 0;
            v.setSecondText(context4.getResources().getQuantityString(R.plurals.treatmentCount, medicineCount, medicineCount));
            ImageUtils.loadHealthPicture(context4, v.getIcon(), UserPrefs.getHealthFirstname(), UserPrefs.getHealthName(), Gender.OTHER, UserPrefs.getHealthPicture());
        } else if (treatments.size() == 1 && treatments.get(0).getName() == null) {
            LoaderButtonHolder holder2 = (LoaderButtonHolder) holder;
            holder2.setTitle(context4.getString(R.string.addTreatmentLabel));
            holder2.getActionButton().setOnClickListener(createClickListener(null, "Ajouter traitement"));
        } else {
            TripleTextHolder tripleTextHolder = (TripleTextHolder) holder;
            Treatment treatment = treatments.get(position - 1);
            // A missing or empty type falls back to the generic treatment label.
            String type = treatment.getType() != null && !treatment.getType().isEmpty() ? treatment.getType()
                    : context4.getResources().getString(R.string.treatmentFallbackLabel);
            // The details icon is made visible only when the treatment has non-empty details.
            if (treatment.getDetails() != null && !treatment.getDetails().isEmpty()) {
                tripleTextHolder.getIcon().setVisibility(View.VISIBLE);
            }
            int dayCount = 0;
            if (treatment.getStartDate() != null) {
                // Counts whole days between the start and end dates with the time dropped, so
                // dates seven days apart give 7. Without a start date the count stays 0.
                dayCount = Days.daysBetween(new LocalDate(treatment.getStartDate()), new LocalDate(treatment.getEndDate())).getDays();
            }
            tripleTextHolder.bindTexts(treatment.getName(), type,
                    context4.getResources().getQuantityString(R.plurals.dayCount, dayCount == 0 ? 1 : dayCount, dayCount));
            // Colours cycle through PrimaryColor by item index: the first treatment takes index 0,
            // and the sequence restarts after PrimaryColor.values().length rows.
            int colorIndex = (position - 1) % PrimaryColor.values().length;
            int colorValue = ContextCompat.getColor(context4, PrimaryColor.fromIndex(colorIndex));
            tripleTextHolder.getDividerView().setBackgroundColor(colorValue);
            tripleTextHolder.getRootView().setOnClickListener(createClickListener(treatment, "Editer traitement"));
        }
    }

    /**
     * The treatment is null for the add row, and the title becomes the analytics label. Nothing
     * happens unless the context is a BaseHennerActivity.
     */
    private View.OnClickListener createClickListener(Treatment treatment, String title) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context4 instanceof BaseHennerActivity) {
                    AnalyticsTracker.logEvent(context4, ScreenType.Health.getLabel(), ActionType.Click.getLabel(), title);
                    ((BaseHennerActivity) context4).showAddTreatment(treatment);
                }
            }
        };
    }

    @Override
    public IconTwoLabelHolder createHeaderViewHolder(ViewGroup parent) {
        return new IconTwoLabelHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_icon_two_label_header, parent, false));
    }
}
