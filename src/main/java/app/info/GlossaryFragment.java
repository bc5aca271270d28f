/*
 * Loads glossary entries from BeApiClient into the inherited grouped list, groups them by the
 * first letter of their title, and opens an entry's details by link when it is tapped. initViews
 * starts the fetch and shows a progress indicator. On success it hands the items to the base
 * class, then builds a new adapter from the grouped set and attaches the letter indexer to the
 * same list.
 */
package app.info;

import android.widget.Toast;

import app.adapters.GlossaryListAdapter;
import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.analytics2.ScreenType;
import app.api.BeApiClient;
import app.api.Callback;
import app.attachment.GroupedListFragment;
import app.resources.ResourceIds2;

import com.selvivan.henner.core.activities.BaseAppActivity;
import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.models.utilsInformation.GlossaryItem;
import com.selvivan.henner.core.models.utilsInformation.WordpressItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class GlossaryFragment extends GroupedListFragment {
    @Override
    protected void initViews() {
        ((BaseAppActivity) getActivity()).showProgress(true);
        BeApiClient.getInstance(getContext()).fetchGlossary(new Callback<List<GlossaryItem>>() {
            @Override
            public void onResult(List<GlossaryItem> result, String message) {
                // All UI work is skipped if the fragment was detached before the response arrived;
                // a null result only hides the progress indicator.
                if (getContext() != null) {
                    if (result != null) {
                        setItems(result);
                        refreshAdapter();
                    }

                    ((BaseAppActivity) getActivity()).showProgress(false);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), getString(ResourceIds2.glossary_loading_error), Toast.LENGTH_LONG).show();
                    ((BaseAppActivity) getActivity()).showProgress(false);
                }
            }
        });
    }

    private void refreshAdapter() {
        if (listView2 != null) {
            Set data = buildItemList();
            // The set built by the base class is copied into a list for the adapter; the indexer
            // is attached after the adapter so it sees the new rows.
            GlossaryListAdapter adapter = new GlossaryListAdapter(getContext(), new ArrayList<>(data));
            listView2.setAdapter(adapter);
            indexer.setListView(listView2);
        }
    }

    @Override
    protected final void onItemClicked(Object item) {
        if (item instanceof GlossaryItem) {
            AnalyticsTracker.logEvent(getContext(), ScreenType.Infos.getLabel(), ActionType.Click.getLabel(), ((WordpressItem) item).getTitle().getText());
            GlossaryItem glossaryItem = (GlossaryItem) item;
            ((BaseHennerActivity) getContext()).showGlossaryDetails(glossaryItem.getLink());
        }
    }

    @Override
    protected String getGroupKey(Object data) {
        // The group key is the first character of the trimmed title, upper-cased in the default
        // locale, so " abcès" gives "A".
        return ((GlossaryItem) data).getTitle().getText().trim().substring(0, 1).toUpperCase(Locale.getDefault());
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen((BaseAppActivity) getContext(), ScreenLabel.Glossary.getLabel());
        ((BaseHennerActivity) getContext()).setToolbarText(getString(ResourceIds2.glossary_title));
    }
}
