/*
 * Lists the app languages by name and flag and checks the one stored in UserPrefs. Tapping a row
 * stores its code as the default language, logs the choice under the first-launch or the language
 * screen, and asks a ReloadListener context to reload the app. The names, codes and flags arrays
 * are read from Language once, at construction, and are matched by index.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenType;
import app.core.settings.UserPrefs;
import app.listeners.ReloadListener;
import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.ui.holders.CheckableItemHolder;

/**
 * An adapter for displaying languages.
 */
public class LanguageAdapter extends RecyclerView.Adapter<CheckableItemHolder> {

    private final Context context;
    private final boolean firstLaunch;
    /**
     * These three are parallel arrays indexed by position. getItemCount uses names, so codes and
     * flags need at least as many entries.
     */
    protected String[] names;
    protected String[] codes;
    protected Drawable[] flags;

    /**
     * Constructor.
     *
     * @param context the context
     */
    public LanguageAdapter(Context context, boolean firstLaunch) {
        this.names = com.selvivan.henner.core.models.Language.getDescriptions(context);
        this.codes = com.selvivan.henner.core.models.Language.getNames(context);
        this.flags = com.selvivan.henner.core.models.Language.getFlagDrawables(context);
        this.context = context;
        this.firstLaunch = firstLaunch;
    }

    @Override
    public void onBindViewHolder(final CheckableItemHolder holder, int position) {
        // With no stored language, the checked row is the one whose code equals the system-default
        // string. Otherwise it is the row whose code equals the stored one.
        holder.bind(names[position], flags[position],
                UserPrefs.getDefaultLanguage() == null ?
                        context.getString(ResourceIds2.systemDefaultLanguage).equals(codes[position]) :
                        codes[position].equals(UserPrefs.getDefaultLanguage()));

        // On first launch the selected colour comes first and normal fills the other two slots.
        // Elsewhere the triple is normal, highlight and muted.
        if (firstLaunch) {
            holder.applyColors(
                    ContextCompat.getColor(context, ColorRes.colorSelected),
                    ContextCompat.getColor(context, ColorRes.colorNormal),
                    ContextCompat.getColor(context, ColorRes.colorNormal));
        } else {
            holder.applyColors(
                    ContextCompat.getColor(context, ColorRes.colorNormal),
                    ContextCompat.getColor(context, ColorRes.highlightColor),
                    ContextCompat.getColor(context, ColorRes.colorMuted));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, so the stored code belongs to the row's
                // current place in the list.
                UserPrefs.setDefaultLanguage(codes[holder.getAdapterPosition()]);

                AnalyticsTracker.logEvent(context, firstLaunch ? ScreenType.FirstLaunchLanguage.getLabel() : ScreenType.Language.getLabel(),
                        ActionType.Click.getLabel(), codes[holder.getAdapterPosition()]);

                // Without a ReloadListener context, the choice is only saved and logged.
                if (context instanceof ReloadListener) {
                    ((ReloadListener) context).reloadApp();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    @Override
    public CheckableItemHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new CheckableItemHolder(LayoutInflater.from(parent.getContext()).
                inflate(LayoutIds.languageItemLayout, parent, false));
    }
}
