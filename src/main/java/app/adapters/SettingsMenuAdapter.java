/*
 * Renders the settings menu as up to three detail rows whose colors, titles, labels, icons and
 * descriptions come from static arrays indexed by row position. The row count depends on the
 * session language and on flavour flags read from a FilterState, so setPresenter must run before
 * any update...Count method. The counts for German, Portuguese, Spanish and the fallback are
 * static, so an update on one adapter changes them for every instance, while the French count
 * belongs to each instance. Clicks on rows 0 to 2 call the matching listener method.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringIds;
import app.ui.holders.DetailRowHolder;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.Language;

import app.filter.FilterState;

public class SettingsMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Per-row arrays: each has three entries except subtitleIds, which has two, so a row count
     * above 3 would index past them.
     */
    private static final int[] backgroundColors;

    private static final int[] descriptionIds;
    private static final int[] iconIds;
    private static final int[] textColors;
    private static final int[] titleIds;
    private static final int[] subtitleIds;
    /**
     * Static counts shared by all instances; each starts at 1 until its update method runs.
     */
    private static int germanCount = 1;
    private static int portugueseCount = 1;
    private static int spanishCount = 1;
    private static int defaultCount = 1;
    private final Context context;
    private final SettingsMenuListener listener;
    /**
     * French row count; it starts at 3 until updateFrenchCount sets it to 1 or 2.
     */
    private int itemCount = 3;
    /**
     * Dynamic subtitle for each row. Only slots 0 and 1 have setters, so the third row's subtitle
     * stays hidden.
     */
    private final String[] subtitles = new String[3];
    private FilterState presenter;

    public interface SettingsMenuListener {
        void onFirstOptionClick();
        void onSecondOptionClick();
        void onThirdOptionClick();
    }

    public SettingsMenuAdapter(Context context, SettingsMenuListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Chooses the row count by comparing the session language code with each language's
        // display name. The first match wins.
        if (this.context.getString(Language.French.getNameRes()).equals(AppSession.getInstance().getLanguageCode())) {
            return itemCount;
        }
        if (this.context.getString(Language.German.getNameRes()).equals(AppSession.getInstance().getLanguageCode())) {
            return germanCount;
        }
        if (this.context.getString(Language.Portuguese.getNameRes()).equals(AppSession.getInstance().getLanguageCode())) {
            return portugueseCount;
        }
        if (this.context.getString(Language.Spanish.getNameRes()).equals(AppSession.getInstance().getLanguageCode())) {
            return spanishCount;
        }
        // setPresenter must have been called before this point when no language name matches,
        // because the presenter's flavour flags are read.
        if (this.presenter.isHennerPlus()) {
            return defaultCount;
        }
        return defaultCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DetailRowHolder item = (DetailRowHolder) holder;
        final int adapterPosition = holder.getAdapterPosition();
        // The order of entries in the static arrays fixes which content each position gets.
        item.getDividerView().setBackgroundColor(ContextCompat.getColor(this.context, backgroundColors[adapterPosition]));
        item.getValueText().setText(titleIds[adapterPosition]);
        // Label visibility first follows the dynamic subtitle. The row then gets its static label
        // only if subtitleIds has an entry for it; otherwise the label is hidden.
        item.getLabelText().setVisibility(subtitles[adapterPosition] == null ? View.GONE : View.VISIBLE);
        if (subtitleIds.length > position) {
            item.getLabelText().setText(subtitleIds[adapterPosition]);
        } else {
            item.getLabelText().setVisibility(View.GONE);
        }
        // A null subtitle hides the view and clears its text, so a recycled row keeps no old
        // value.
        item.getSubtitleText().setVisibility(subtitles[adapterPosition] == null ? View.GONE : View.VISIBLE);
        item.getSubtitleText().setText(subtitles[adapterPosition] == null ? "" : subtitles[adapterPosition]);
        item.getSubtitleText().setTextColor(ContextCompat.getColor(this.context, textColors[adapterPosition]));
        item.getFooterText().setText(descriptionIds[adapterPosition]);
        // Row 1 always shows the second notice as its label and hides its dynamic subtitle,
        // overriding the steps above.
        if (adapterPosition == 1) {
            item.getLabelText().setVisibility(View.VISIBLE);
            item.getLabelText().setText(StringIds.settingsSecondNotice);
            item.getSubtitleText().setVisibility(View.GONE);
        }
        item.getIconImage().setImageDrawable(ContextCompat.getDrawable(this.context, iconIds[adapterPosition]));
        // The position captured at bind picks the callback; with a null listener, clicks are
        // ignored.
        item.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SettingsMenuAdapter.this.listener != null) {
                    switch (adapterPosition) {
                        case 0:
                            SettingsMenuAdapter.this.listener.onFirstOptionClick();
                            return;
                        case 1:
                            SettingsMenuAdapter.this.listener.onSecondOptionClick();
                            return;
                        case 2:
                            SettingsMenuAdapter.this.listener.onThirdOptionClick();
                            return;
                        default:
                            return;
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new DetailRowHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.settingsMenuItem, parent, false));
    }

    /**
     * Needed before any update...Count call, since each of those reads the presenter's flavour
     * flags.
     */
    public void setPresenter(FilterState presenter) {
        this.presenter = presenter;
    }

    public void updateGermanCount() {
        // Each update method shows 1 row in the Henner+, MyHenner and MyUHCG builds (the flavour
        // flags of app.filter.FilterState), and 2 rows otherwise.
        germanCount = (this.presenter.isHennerPlus() || this.presenter.isMyHenner() || this.presenter.isMyUhcg()) ? 1 : 2;
    }

    public void updateDefaultCount() {
        defaultCount = (this.presenter.isHennerPlus() || this.presenter.isMyHenner() || this.presenter.isMyUhcg()) ? 1 : 2;
    }

    public void updateSpanishCount() {
        spanishCount = (this.presenter.isHennerPlus() || this.presenter.isMyHenner() || this.presenter.isMyUhcg()) ? 1 : 2;
    }

    public void updateFrenchCount() {
        itemCount = (this.presenter.isHennerPlus() || this.presenter.isMyHenner() || this.presenter.isMyUhcg()) ? 1 : 2;
    }

    /**
     * Sets the subtitle for row 0 (and its sibling sets row 1); a null value hides that row's
     * subtitle. No notifyItemChanged is issued, so the change appears on the next bind.
     */
    public void setFirstSubtitle(String subtitle) {
        this.subtitles[0] = subtitle;
    }

    public void setSecondSubtitle(String subtitle) {
        this.subtitles[1] = subtitle;
    }

    public void updatePortugueseCount() {
        portugueseCount = (this.presenter.isHennerPlus() || this.presenter.isMyHenner() || this.presenter.isMyUhcg()) ? 1 : 2;
    }

    static {
        backgroundColors = new int[]{ColorRes.settingsFirstBackground, ColorRes.settingsSecondBackground, ColorRes.settingsThirdBackground};
        titleIds = new int[]{StringIds.settingsFirstTitle, StringIds.settingsSecondTitle, StringIds.settingsThirdTitle};
        subtitleIds = new int[]{StringIds.settingsFirstLabel, StringIds.settingsSecondLabel};
        int[] iArr2 = new int[3];
        // Rows 0 and 1 share one subtitle color, and row 2 has its own.
        iArr2[0] = iArr2[1] = ColorRes.settingsSubtitleText;
        iArr2[2] = ColorRes.settingsThirdSubtitleText;
        textColors = iArr2;
        iconIds = new int[]{ResourceIds.settingsFirstIcon, ResourceIds.settingsSecondIcon, ResourceIds.settingsThirdIcon};
        descriptionIds = new int[]{StringIds.settingsFirstDescription, StringIds.settingsSecondDescription, StringIds.settingsThirdDescription};
    }
}
