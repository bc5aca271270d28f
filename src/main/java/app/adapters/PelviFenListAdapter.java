/*
 * Shows a PelviFen screen as one header row followed by one row per PelviFen entry. The header at
 * position 0 holds a one-column grid of partner tiles. Its tiles are rebuilt on every bind from
 * default entries that depend on the session's reimbursement authorization, and it shows either a
 * content view or an empty-state container depending on UserPrefs. Entry rows are shifted by one
 * because of the header. Each is bound with the favorite listener and opens the entry's details in
 * MainActivity2 when tapped. setItems swaps the field and the base list together so the header and
 * rows stay in step.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.pelviFen.PelviFen;

import java.util.ArrayList;
import java.util.List;

import app.core.settings.UserPrefs;
import app.listeners.FavoriteListener;
import app.resources.Dimens;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.ui.holders.DetailsHolder;
import app.ui.holders.FavoritePelviFenHolder;
import pelvifen.ui.PelviFenProvider;

public class PelviFenListAdapter extends HeaderSectionAdapter<Object, DetailsHolder, FavoritePelviFenHolder> {

    private final Context context;
    /**
     * setItems replaces this field and refills the list passed to super in the constructor, which
     * gives the row count.
     */
    protected List<Object> items;
    /**
     * Handed to every entry holder in bindItem.
     */
    private final FavoriteListener listener;

    /**
     * These are parallel lists, one element per partner tile. setupAdapter recreates them on every
     * header bind and hands them to the grid adapter, and extraLabels stays empty.
     */
    private List<Integer> colors;
    private List<String> labels;
    private List<Drawable> logos;
    private List<String> extraLabels;
    private List<Integer> types;

    public PelviFenListAdapter(Context context, List<Object> items, FavoriteListener listener) {
        super(context, items);
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Only inside MainActivity2, the over-tabs state is set before the details screen is shown.
     */
    private void onCareClicked(PelviFen pelviFen, View view) {
        if (context instanceof MainActivity2) {
            ((MainActivity2) context).setScreenOverTabs(true);
            ((MainActivity2) context).showPelviFenDetails(pelviFen);
        }
    }

    /**
     * Returns the default display's width in pixels. If getSize throws NoSuchMethodError, the
     * older getWidth and getHeight are used instead.
     */
    protected int getScreenWidth() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();

        try {
            display.getSize(size);
        } catch (final NoSuchMethodError ignore) {
            // Older device
            size.x = display.getWidth();
            size.y = display.getHeight();
        }

        return size.x;
    }

    protected GridView configureGrid(DetailsHolder holder) {
        GridView gridView = holder.getGridView();

        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setHorizontalSpacing(4);
        gridView.setNumColumns(1);
        // The single column is the screen width minus 32 pixels, so a 1080-pixel-wide screen gives
        // a 1048-pixel column.
        gridView.setColumnWidth(getScreenWidth() - 32);
        return gridView;
    }

    protected void updateEmptyState(DetailsHolder holder) {
        // Prefs are reinitialised under the package name followed by the selected beneficiary id,
        // so the first-access flag is kept per beneficiary.
        UserPrefs.init(context, context.getPackageName() + AppSession.getInstance().getSelectedBeneficiaryId());
        // On first network access the content view is shown and the container is left as it is.
        // Otherwise the container shows only when there are no entries, and the content view is
        // hidden.
        if (UserPrefs.isNetworkFirstAccess()) {
            holder.getContentView().setVisibility(View.VISIBLE);
        } else {
            holder.getContainerLayout().setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            holder.getContentView().setVisibility(View.GONE);
        }
    }

    public void setItems(List<Object> newItems) {
        this.items = newItems;
        replaceItems(newItems);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        // Position 0 is always the header and entries start at position 1. Position 3, for
        // example, shows items.get(2).
        if (position == 0) {
            DetailsHolder detailsHolder = (DetailsHolder) baseHolder;

            setupAdapter(detailsHolder);
            detailsHolder.getTitleText().setText(context.getString(ResourceIds2.pelviFenHeaderTitle));
            updateEmptyState(detailsHolder);
        } else if (!items.isEmpty() && items.get(position - 1) instanceof PelviFen) {
            final PelviFen pelviFen = (PelviFen) items.get(position - 1);
            FavoritePelviFenHolder holder = (FavoritePelviFenHolder) baseHolder;
            // The lambda holds on to this entry, so a recycled row opens the entry it currently
            // shows.
            baseHolder.itemView.setOnClickListener((View view) -> onCareClicked(pelviFen, view));
            holder.bindItem(pelviFen, listener);
        }
    }

    /**
     * When the session has reimbursement authorization, its tile comes first with type 1. The
     * Other tile is always added, with type 0. PelviFenPartnersAdapter routes clicks and logos by
     * these type numbers.
     */
    protected void addDefaultEntries() {
        if (AppSession.getInstance().hasReimbursementAuthorization()) {
            colors.add(ContextCompat.getColor(context, PelviFenProvider.CarteBlanche.getColorRes()));
            labels.add(context.getString(PelviFenProvider.CarteBlanche.getTitleRes()));
            logos.add(ContextCompat.getDrawable(context, PelviFenProvider.CarteBlanche.getDrawableRes()));
            types.add(1);
        }

        colors.add(ContextCompat.getColor(context, PelviFenProvider.Other.getColorRes()));
        labels.add(context.getString(PelviFenProvider.Other.getTitleRes()));
        logos.add(ContextCompat.getDrawable(context, PelviFenProvider.Other.getDrawableRes()));
        types.add(0);
    }

    protected void setupAdapter(DetailsHolder holder) {
        colors = new ArrayList<>();
        labels = new ArrayList<>();
        logos = new ArrayList<>();
        extraLabels = new ArrayList<>();
        types = new ArrayList<>();

        addDefaultEntries();

        GridView view = configureGrid(holder);
        // A new grid adapter is set on every header bind, built from the freshly rebuilt lists.
        view.setAdapter(createAdapter());
    }

    protected PelviFenPartnersAdapter createAdapter() {
        return new PelviFenPartnersAdapter(context, colors, labels, logos, extraLabels, Dimens.textSize, types);
    }

    @Override
    public DetailsHolder createHeaderViewHolder(ViewGroup parent) {
        return new DetailsHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.pelviFenHeaderLayout, parent, false));
    }

    @Override
    protected FavoritePelviFenHolder createItemViewHolder(ViewGroup parent) {
        return new FavoritePelviFenHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.pelviFenItemLayout, parent, false));
    }
}
