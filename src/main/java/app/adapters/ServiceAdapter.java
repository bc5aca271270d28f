/*
 * Shows service shortcuts as recycled rows, each with a coloured circular icon and a label, and
 * routes a tap on a row to navigation in the hosting activity. The items come from the list passed
 * to BaseListAdapter, which is also kept as items4 for binding and counting. A tap calls
 * onServiceClicked, which handles three services. Two of them log an analytics event and open a
 * screen. The card service first checks that both stored card images and their files exist and
 * that the shortcut is enabled, and only then opens the card screen.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.activities.AuthentActivity;
import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.models.MenuItem2;

import java.io.File;
import java.util.List;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenType;
import app.core.settings.FileUtils;
import app.core.settings.UserPrefs;
import app.resources.R;
import app.util.StringUtils;
import app.ui.holders.CircleAvatarHolder;

public abstract class ServiceAdapter extends BaseListAdapter<MenuItem2, RecyclerView.ViewHolder> {

    /**
     * The same list that was handed to the base class; binding and getItemCount read it by
     * position.
     */
    protected List<MenuItem2> items4;

    protected ServiceAdapter(Context context, List<MenuItem2> items) {
        super(context, items);
        this.items4 = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Full-size row layout; createItemViewHolder builds the same holder type from a compact
        // layout.
        return new CircleAvatarHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_service_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CircleAvatarHolder v = (CircleAvatarHolder) holder;
        MenuItem2 item = items4.get(position);
        // The card and pass entries get a distinct look: no avatar padding, an icon sized from
        // dimens, their own text colour, a header background and a fixed name height.
        if (item == MenuItem2.TP_CARD || item == MenuItem2.HENNER_PASS) {
            v.getAvatarLayout().setPadding(0, 0, 0, 0);
            v.getAvatarImage().getLayoutParams().width = context.getResources().getDimensionPixelSize(R.dimen.iconWidth);
            v.getAvatarImage().getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.iconHeight);
            v.getNameText().setTextColor(context.getResources().getColor(R.color.serviceNameText));
            v.getHeaderLayout().setBackgroundResource(R.drawable.service_header_background);
            View nameTextLayout = v.getNameText();
            // Reassigning the params makes the view apply the new height.
            ViewGroup.LayoutParams params = nameTextLayout.getLayoutParams();
            params.height = context.getResources().getDimensionPixelSize(R.dimen.itemHeight);
            nameTextLayout.setLayoutParams(params);
        }
        v.getNameText().setText(item.getLabel(context));
        v.getAvatarLayout().setColor(item.getColor(context));
        v.getAvatarImage().setImageDrawable(item.getIcon(context));
        // The listener captures this row's item, so a recycled holder is re-pointed on every bind.
        v.itemView.setOnClickListener(view -> onItemClicked(item, view));
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        return new CircleAvatarHolder(LayoutInflater.from(context)
                .inflate(R.layout.layout_service_item_compact, parent, false));
    }

    private void onItemClicked(MenuItem2 item, View view) {
        onServiceClicked(item);
    }

    @Override
    public int getItemCount() {
        return items4.size();
    }

    /**
     * Ignored unless the context is a BaseHennerActivity, and items without a case here do nothing
     * on tap.
     */
    public void onServiceClicked(MenuItem2 item) {
        if (context instanceof BaseHennerActivity) {
            switch (item) {
                case NETWORK_CARE:
                    AnalyticsTracker.logEvent(context, ScreenType.Authent.getLabel(), ActionType.Click.getLabel(), "Services Utiles - Recherche PS");
                    ((AuthentActivity) context).setCookieViewsVisible(true);
                    ((BaseHennerActivity) context).showPelviFenCategories(0);
                    break;
                case HEALTH_BOOK:
                    AnalyticsTracker.logEvent(context, ScreenType.Authent.getLabel(), ActionType.Click.getLabel(), "Services Utiles - Carnet de santé");
                    ((AuthentActivity) context).setCookieViewsVisible(true);
                    ((BaseHennerActivity) context).showHealthHub();
                    break;
                case TP_CARD:
                    // Both stored card images, the true and the false variant, must exist.
                    // Otherwise an error dialog is shown and nothing is logged.
                    if (!FileUtils.hasCardImage(context, true) || !FileUtils.hasCardImage(context, false)) {
                        ((BaseHennerActivity) context).showErrorDialog(context.getString(R.string.cardMissingMessage));
                        return;
                    }
                    // The event and the screen are logged only after the image check passes.
                    AnalyticsTracker.logEvent(context, ScreenType.Authent.getLabel(), ActionType.Click.getLabel(), "Services Utiles - Carte TP");
                    AnalyticsTracker.logScreen((BaseHennerActivity) context, "Carte TP");
                    String imagePath = FileUtils.getCardImagePath(context, false);
                    String imagePath2 = FileUtils.getCardImagePath(context, true);
                    // An empty value for either path ends the tap silently.
                    if (!StringUtils.isNotEmpty(imagePath) || !StringUtils.isNotEmpty(imagePath2)) {
                        return;
                    }
                    File image = new File(imagePath);
                    File image2 = new File(imagePath2);
                    // A missing file or a disabled card shortcut shows the incomplete-card toast
                    // instead of opening the card.
                    if (!image.exists() || !image2.exists() || !UserPrefs.isShortcutTpCardEnabled()) {
                        Toast.makeText(context, context.getString(R.string.cardIncompleteMessage), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The saved-card toast appears only on the first successful opening, because
                    // the flag is cleared right after.
                    if (UserPrefs.isFirstAccessTpCardFromShortcuts()) {
                        Toast.makeText(context, context.getString(R.string.cardSavedMessage), Toast.LENGTH_LONG).show();
                        UserPrefs.setFirstAccessTpCardFromShortcuts(false);
                    }
                    ((BaseHennerActivity) context).showTpCardFragment();
                    break;
            }
        }
    }
}
