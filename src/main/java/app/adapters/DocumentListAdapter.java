/*
 * Shows documents grouped under categories through ContentArrayAdapter, supplying the layout and
 * container ids for both row kinds. Category rows get no extra binding. Document rows show their
 * name and a shared icon, and those with a non-negative id download on tap. A download only runs
 * after setDownloadEnabled(true) and otherwise shows a toast. Downloaded data goes through
 * FileUtils.buildViewIntent and opens in another app, with analytics logged when the download
 * starts and when it ends.
 */
package app.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.activities.BaseActivity;
import com.selvivan.henner.core.activities.MainActivity;
import com.selvivan.henner.core.models.contract.Document;

import java.util.List;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenType;
import app.api.HennerNetApi;
import app.api.Callback;
import app.ui.holders.IconTitleHolder;
import items.DocumentItem;
import items.ListItem;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import resources.StringIds;
import app.resources.ViewIds;
import app.core.settings.FileUtils;

public class DocumentListAdapter extends ContentArrayAdapter {

    /**
     * False until setDownloadEnabled is called with true.
     */
    private boolean downloadEnabled;

    private void downloadDocument(final String docId) {
        // The context must be a BaseActivity. Progress is shown before the request and hidden in
        // both callbacks.
        if (downloadEnabled) {
            AnalyticsTracker.logEvent(getContext(), ScreenType.MyDocuments.getLabel(), ActionType.Download.getLabel(), "Téléchargement document");
            ((BaseActivity) getContext()).showProgress(true);
            HennerNetApi.getInstance(getContext()).getDocument(docId, new Callback<Document>() {
                @Override
                public void onError(final int returnCode, final String message) {
                    AnalyticsTracker.logEvent(getContext(), ScreenType.MyDocuments.getLabel(), ActionType.ValidateSuccess.getLabel(), "Téléchargement document erreur");
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    ((BaseActivity) getContext()).showProgress(false);
                }

                @Override
                public void onResult(final Document result, final String message) {
                    // The viewer starts only when the context is a MainActivity, but progress is
                    // hidden in every case.
                    if (getContext() instanceof MainActivity) {
                        AnalyticsTracker.logEvent(getContext(), ScreenType.MyDocuments.getLabel(), ActionType.ValidateSuccess.getLabel(), "Téléchargement document terminé");
                        try {
                            getContext().startActivity(FileUtils.buildViewIntent(((BaseActivity) getContext()), result.getData(), result.getFileName()));
                        } catch (ActivityNotFoundException e) {
                            // If no installed app can open the file, a BaseActivity context shows
                            // an error dialog instead.
                            if (getContext() instanceof BaseActivity) {
                                ((BaseActivity) getContext()).showErrorDialog(getContext().getString(StringIds.noApplicationFound));
                            }
                        }
                    }
                    ((BaseActivity) getContext()).showProgress(false);
                }
            });
        } else {
            // When downloads are disabled, no request is sent and no analytics event is logged.
            Toast.makeText(getContext(), getContext().getString(StringIds.documentDownloadDisabled), Toast.LENGTH_LONG).show();
        }
    }

    public DocumentListAdapter(final Context context, final List<ListItem> items) {
        super(context, items, 0);
    }

    @Override
    protected int getCategoryLayoutId() {
        return LayoutIds.documentCategoryItem;
    }

    @Override
    protected int getCategoryViewId() {
        return ViewIds.documentCategoryContainer;
    }

    @Override
    protected int getItemLayoutId() {
        return LayoutIds.documentItem;
    }

    @Override
    protected int getItemViewId() {
        return ViewIds.documentItemContainer;
    }

    @Override
    protected void bindCategoryView(final int position, final View itemView) {
    }

    @Override
    protected void bindItemView(final int position, final View itemView) {
        final IconTitleHolder holder = new IconTitleHolder(itemView);
        // Item rows must hold a DocumentItem, or this cast throws.
        final DocumentItem document = (DocumentItem) getItems().get(position);
        holder.getTitleText().setText(document.getName());

        holder.getIconImage().setImageDrawable(ContextCompat.getDrawable(getContext(), ResourceIds.documentIcon));

        // Rows whose id is negative get no click listener set here.
        if (((DocumentItem) getItems().get(position)).getId() >= 0) {
            itemView.setOnClickListener(v -> onDocumentClick(position, v));
        }
    }

    private void onDocumentClick(final int position, final View v) {
        // The numeric id is sent as text, for example 42 becomes "42".
        downloadDocument(String.valueOf(((DocumentItem) getItems().get(position)).getId()));
    }

    public void setDownloadEnabled(final boolean enabled) {
        downloadEnabled = enabled;
    }
}
