/*
 * Fetches all FAQ entries, groups them under their top-level categories, and shows them as a list
 * with a header row for each non-empty category. onItemsLoaded runs the steps in a fixed order:
 * build the category keys, fill each one with items that match the session country, hook the
 * header title up as the search entry, then rebuild the adapter. The categories map is shared by
 * the list builder and the search screen, which flattens it into a title-to-link map. Tapping an
 * item row logs its title and opens its details by link.
 */
package app.info;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.adapters.FaqAdapter;
import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.analytics2.ScreenType;
import app.api.BeApiClient;
import app.api.Callback;
import app.attachment.BaseRefundFragment;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;

import com.selvivan.henner.core.activities.BaseAppActivity;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.utilsInformation.FAQCategory;
import com.selvivan.henner.core.models.utilsInformation.FAQItem;
import com.selvivan.henner.core.models.utilsInformation.FAQTaxonomy;
import com.selvivan.henner.core.models.utilsInformation.WordpressItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import app.items.DateHeaderItem;
import items.ListItem;
import app.comparators.CategoryComparator;

public class FaqFragment extends BaseRefundFragment {
    private int countryId;
    private ListView listView;
    private FaqAdapter adapter;
    /**
     * Sorted by CategoryComparator; each value is the ordered set of items shown under that
     * category, and the map is null until the first successful load.
     */
    private Map<FAQCategory, Set<FAQItem>> categories;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_faq, container, false);
        listView = view.findViewById(ViewIds.faq_list_view);

        // Compared against the slug of each country entry in matchesCountry to decide which items
        // are shown.
        countryId = AppSession.getInstance().getSessionLimit();

        listView.setOnItemClickListener(itemClickListener);

        loadFaqs();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getContext() instanceof MainActivity2) {
            AnalyticsTracker.logScreen((BaseAppActivity) getContext(), ScreenLabel.FAQ.getLabel());
            ((MainActivity2) getContext()).setToolbarText(getString(ResourceIds2.faq_title));
            ((MainActivity2) getContext()).setHeaderVisible(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (getContext() instanceof MainActivity2) {
            ((MainActivity2) getContext()).setHeaderVisible(false);
        }
    }

    private void loadFaqs() {
        ((BaseAppActivity) getActivity()).showProgress(true);
        BeApiClient.getInstance(getContext()).fetchFaq(new Callback<List<FAQItem>>() {
            @Override
            public void onResult(List<FAQItem> result, String message) {
                // The response can arrive after the fragment is detached; the context check skips
                // all UI work in that case.
                if (getContext() != null) {
                    // A null result leaves the current list unchanged but still hides the progress
                    // indicator.
                    if (result != null) {
                        onItemsLoaded(result);
                    }

                    ((BaseAppActivity) getActivity()).showProgress(false);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), getString(ResourceIds2.faq_loading_error), Toast.LENGTH_LONG).show();
                    ((BaseAppActivity) getActivity()).showProgress(false);
                }
            }
        });
    }

    private void onItemsLoaded(List<FAQItem> items) {
        // Reloads reuse the same map and clear it, so categories from an earlier response do not
        // linger.
        if (categories == null) {
            categories = new TreeMap<>(new CategoryComparator());
        } else {
            categories.clear();
        }

        // Keys must exist before assignment, which walks them, and the search button and the
        // adapter both read the filled map.
        createCategories(items);
        assignItemsToCategories(items);
        bindSearchButton();
        updateListAdapter();
    }

    private void createCategories(List<FAQItem> items) {
        for (FAQItem item : items) {
            FAQTaxonomy pureTaxonomy = item.getPureTaxonomies();
            if (pureTaxonomy != null) {
                List<FAQCategory> categoriesFromItem = pureTaxonomy.getCategories();
                if (categoriesFromItem != null) {

                    for (FAQCategory category : categoriesFromItem) {
                        // Only top-level categories become sections; in a TreeMap, keys the
                        // comparator deems equal collapse into one, and put resets that key's set
                        // to empty.
                        if (category.isTopLevel()) {
                            categories.put(category, new HashSet<FAQItem>());
                        }
                    }
                }
            }
        }
    }

    private void assignItemsToCategories(List<FAQItem> items) {
        // Replacing the value of an existing key is not a structural change to the TreeMap, so
        // putting during entrySet iteration does not fail.
        for (Map.Entry<FAQCategory, Set<FAQItem>> categoryHolder : categories.entrySet()) {
            categories.put(categoryHolder.getKey(), collectCategoryItems(items, categoryHolder));
        }
    }

    private Set<FAQItem> collectCategoryItems(List<FAQItem> items, Map.Entry<FAQCategory, Set<FAQItem>> categoryHolder) {
        Set<FAQItem> faqItems = categoryHolder.getValue();

        // An item qualifies if it has categories and either no country list or a list containing
        // the session country; an item with an empty country list is left out.
        for (FAQItem item : items) {
            if (item.getPureTaxonomies() != null && item.getPureTaxonomies().getCategories() != null
                    && (item.getPureTaxonomies().getCountries() == null || matchesCountry(item.getPureTaxonomies().getCountries()))) {
                for (FAQCategory category : item.getPureTaxonomies().getCategories()) {
                    // Categories are matched by order value, not identity, so an item lands in
                    // every section whose order equals one of its categories.
                    if (category.getOrder().equals(categoryHolder.getKey().getOrder())) {
                        faqItems.add(item);
                    }
                }
            }
        }

        // Highest id first
        List<FAQItem> list = new ArrayList<>(faqItems);
        // Sorts in descending order, so ids 3, 7 and 5 come out as 7, 5, 3; Long.compare avoids
        // the overflow a subtraction could hit.
        Collections.sort(list, new Comparator<FAQItem>() {
            @Override
            public int compare(FAQItem lhs, FAQItem rhs) {
                return Long.compare(rhs.getId(), lhs.getId());
            }
        });

        // LinkedHashSet keeps that sorted order when the adapter iterates the set.
        return new LinkedHashSet<>(list);
    }

    private boolean matchesCountry(List<FAQCategory> lhs) {
        if (lhs != null) {
            for (FAQCategory cc : lhs) {
                // Null entries are skipped; a null or empty list, or no matching slug, gives
                // false.
                if (cc != null && cc.getSlug() == countryId) {
                    return true;
                }
            }
        }

        return false;
    }

    private void bindSearchButton() {
        // This runs on every load, so the header title's click listener is replaced each time
        // rather than stacked.
        if (getActivity() instanceof MainActivity2) {
            ((MainActivity2) getActivity()).setHeaderVisible(true);
            ((MainActivity2) getActivity()).getHeaderTitleView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSearchClicked(v);
                }
            });
        }
    }

    private void onSearchClicked(View view) {
        openSearch();
    }

    private void openSearch() {
        FragmentManager fm = getFragmentManager();
        Fragment fragment = new SearchResultFragment();
        Map<String, String> urls = new HashMap<>();

        // Flattens every section into one title-to-link map; an item in several sections is put
        // once per section, and equal titles keep the link put last.
        for (Map.Entry<FAQCategory, Set<FAQItem>> category : categories.entrySet()) {
            for (FAQItem item : category.getValue()) {
                // Html.fromHtml turns the title's HTML into plain text, so the search keys match
                // the text the user sees.
                urls.put(Html.fromHtml(item.getTitle().getText()).toString(), item.getLink());
            }
        }

        Bundle args = new Bundle();
        args.putSerializable("items", (HashMap) urls);
        fragment.setArguments(args);

        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(ViewIds.fragment_container, fragment, "searchFragment");
        // Adding the transaction to the back stack lets Back return from search to this list.
        fragmentTransaction.addToBackStack("searchFragment");
        fragmentTransaction.commit();
    }

    private void updateListAdapter() {
        if (listView != null) {
            List<ListItem> listItems = buildListItems();
            adapter = new FaqAdapter(getContext(), listItems);
            listView.setAdapter(adapter);
        }
    }

    private List<ListItem> buildListItems() {
        List<ListItem> result = new ArrayList<>();

        // An empty map returns an immutable empty list, so the adapter gets no rows.
        if (categories.isEmpty()) {
            return Collections.emptyList();
        }

        for (Map.Entry<FAQCategory, Set<FAQItem>> entry : categories.entrySet()) {
            // Sections with no qualifying items are left out; each kept section adds a header row
            // followed by its items in descending id order.
            if (!entry.getValue().isEmpty()) {
                result.add(new DateHeaderItem(entry.getKey().getName()));
                result.addAll(entry.getValue());
            }
        }

        return result;
    }

    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Header rows are not FAQItem instances, so tapping them does nothing.
            if (adapter.getItem(position) instanceof FAQItem) {

                AnalyticsTracker.logEvent(getContext(), ScreenType.Infos.getLabel(), ActionType.Click.getLabel(), ((WordpressItem) adapter.getItem(position)).getTitle().getText());
                FAQItem item = (FAQItem) adapter.getItem(position);
                ((MainActivity2) getContext()).showFaqDetails(item.getLink());
            }
        }
    };
}
