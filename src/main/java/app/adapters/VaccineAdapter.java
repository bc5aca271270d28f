/*
 * Lists the health profile's vaccines under a header with the profile name, picture and vaccine
 * count. Position 0 is the header, and position p shows vaccines.get(p - 1). A single vaccine with
 * no name stands for an empty list and turns the item slot into an add button. Each vaccine row
 * shows its name and, when a taken date exists, a done or planned label with a date. Taps open the
 * vaccine form on a BaseHennerActivity, passing null from the add button.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.models.health.Vaccine;
import com.selvivan.henner.core.models.user.Gender;

import java.util.List;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenType;
import app.core.settings.ImageUtils;
import app.core.settings.UserPrefs;
import app.health.PrimaryColor;
import app.resources.R;
import app.ui.holders.IconTextHolder;
import app.ui.holders.LoaderButtonHolder;
import app.ui.holders.TripleLabelHolder;

public class VaccineAdapter extends HeaderSectionAdapter<Vaccine, IconTextHolder, RecyclerView.ViewHolder> {

    /**
     * Kept for the listeners and resource lookups; the base class also receives the context.
     */
    private final Context context5;
    private final List<Vaccine> vaccines;

    public VaccineAdapter(Context context, List<Vaccine> vaccines) {
        super(context, vaccines);
        context5 = context;
        this.vaccines = vaccines;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        // The holder type is chosen from the list's state, not the position, so the nameless
        // placeholder gets the add-row layout.
        if (vaccines.size() == 1 && vaccines.get(0).getName() == null) {
            return new LoaderButtonHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_add_row, parent, false));
        }
        return new TripleLabelHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_vaccine_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            IconTextHolder v = (IconTextHolder) holder;
            v.setFirstText(UserPrefs.getHealthFullName());
            // More than one entry counts them all, a single named entry counts 1, and the
            // placeholder counts 0. For 0, quantity 1 picks the plural form while 0 is still
            // formatted. The list must not be empty, since get(0) is read for one entry or fewer.
            int vaccineCount = vaccines.size() > 1 ? vaccines.size() : (vaccines.get(0).getName() != null ? 1 : 0);
            v.setSecondText(context5.getResources().getQuantityString(R.plurals.vaccineCount, vaccineCount == 0 ? 1 : vaccineCount, vaccineCount));
            ImageUtils.loadHealthPicture(context5, v.getIcon(), UserPrefs.getHealthFirstname(), UserPrefs.getHealthName(), Gender.OTHER, UserPrefs.getHealthPicture());
        } else if (vaccines.size() == 1 && vaccines.get(0).getName() == null) {
            LoaderButtonHolder _holder = (LoaderButtonHolder) holder;
            _holder.setTitle(context5.getString(R.string.addVaccineLabel));
            _holder.getActionButton().setOnClickListener(createClickListener(null, "Ajouter vaccin"));
        } else {
            TripleLabelHolder tripleLabelHolder = (TripleLabelHolder) holder;
            Vaccine vaccine = vaccines.get(position - 1);
            // The formatter is built on each bind from the datePattern string resource.
            DateTimeFormatter dtf = DateTimeFormat.forPattern(context5.getString(R.string.datePattern));
            String date = "";
            boolean done = true;
            // First value of done: false without a scheduled date, otherwise whether the scheduled
            // moment is already past.
            if (vaccine.getScheduledDate() == null) {
                done = false;
            } else {
                boolean past = new LocalDateTime(vaccine.getScheduledDate()).isBefore(LocalDateTime.now());
                if (done != past) {
                    done = past;
                }
            }
            // Only a taken date produces a visible date. The date shown is the scheduled one when
            // present, else the taken one, and done is recomputed from it; a future scheduled date
            // with a taken date therefore shows the planned label.
            if (vaccine.getTakenDate() != null) {
                LocalDateTime dateTime = new LocalDateTime(vaccine.getScheduledDate() == null ? vaccine.getTakenDate() : vaccine.getScheduledDate());
                date = " " + dateTime.toString(dtf);
                done = dateTime.isBefore(LocalDateTime.now());
            }
            String name = vaccine.getName();
            // Without a date the details text stays empty as well; otherwise it reads done or
            // planned. The date string itself starts with a space.
            String details = date.isEmpty() ? date : context5.getString(done ? R.string.vaccineDoneLabel : R.string.vaccinePlannedLabel);
            tripleLabelHolder.bindTexts(name, details, date);
            // Colours cycle through PrimaryColor by item index, restarting after
            // PrimaryColor.values().length rows.
            int colorIndex = (position - 1) % PrimaryColor.values().length;
            int colorValue = ContextCompat.getColor(context5, PrimaryColor.fromIndex(colorIndex));
            tripleLabelHolder.getDividerView().setBackgroundColor(colorValue);
            tripleLabelHolder.getRootView().setOnClickListener(createClickListener(vaccine, "Editer vaccin"));
        }
    }

    /**
     * The vaccine is null for the add row, and the title becomes the analytics label. Nothing
     * happens unless the context is a BaseHennerActivity.
     */
    private View.OnClickListener createClickListener(Vaccine vaccine, String title) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context5 instanceof BaseHennerActivity) {
                    AnalyticsTracker.logEvent(context5, ScreenType.Health.getLabel(), ActionType.Click.getLabel(), title);
                    ((BaseHennerActivity) context5).showAddVaccine(vaccine);
                }
            }
        };
    }

    @Override
    public IconTextHolder createHeaderViewHolder(ViewGroup parent) {
        return new IconTextHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_icon_text_header, parent, false));
    }
}
