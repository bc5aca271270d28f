/*
 * Shows health news as a sectioned list. onCreateView wires the list and its tap listener, then
 * loadNews asks the content API for the news while the host activity shows its progress indicator.
 * When the reply arrives, onNewsLoaded sorts it, stores the newest date and gives the rows from
 * buildListItems to a new NewsAdapter. The tap listener reads rows back from that adapter, so a
 * tap always resolves against the last list shown.
 */
package app.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.selvivan.henner.core.activities.BaseAppActivity;
import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.utilsInformation.FAQCategory;
import com.selvivan.henner.core.models.utilsInformation.NewsItem;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.adapters.NewsAdapter;
import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.analytics2.ScreenType;
import app.api.BeApiClient;
import app.api.Callback;
import app.attachment.BaseRefundFragment;
import app.core.settings.UserPrefs;
import app.items.DateHeaderItem;
import items.ListItem;
import app.resources.R;
import app.resources.ResourceIds2;

/**
 * Health news fetched from the content API, newest first, in one section per category. Tapping a
 * news opens it in a web view. The date of the newest news is kept (UserPrefs.setLastDateNews)
 * for the health hub.
 */
public class NewsFragment extends BaseRefundFragment {

    /**
     * Set in onCreateView before loadNews runs, so a reply that arrives while the view exists
     * always finds it.
     */
    private ListView listView;
    /**
     * Null until the first reply and replaced by each later one; rows can only be tapped once it
     * is set.
     */
    private NewsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        listView = view.findViewById(R.id.news_list);
        listView.setOnItemClickListener(itemClickListener);
        // Each new view starts a fresh request, so coming back to the fragment fetches the news
        // again.
        loadNews();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen is logged and the toolbar retitled only when the host is a MainActivity2;
        // other hosts leave both alone.
        if (getContext() instanceof MainActivity2) {
            AnalyticsTracker.logScreen((BaseAppActivity) getContext(), ScreenLabel.News.getLabel());
            ((MainActivity2) getContext()).setToolbarText(getString(R.string.news_title));
        }
    }

    private void loadNews() {
        ((BaseAppActivity) getActivity()).showProgress(true);
        // A null result leaves the current list as it is but still hides the progress indicator;
        // onError shows a toast instead.
        BeApiClient.getInstance(getContext()).fetchNews(new Callback<List<NewsItem>>() {
            @Override
            public void onResult(List<NewsItem> result, String message) {
                // The reply may come after the fragment has detached: then nothing is shown.
                if (getContext() != null) {
                    if (result != null) {
                        onNewsLoaded(result);
                    }
                    ((BaseAppActivity) getActivity()).showProgress(false);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), getString(R.string.news_load_error), Toast.LENGTH_LONG).show();
                    ((BaseAppActivity) getActivity()).showProgress(false);
                }
            }
        });
    }

    private void onNewsLoaded(List<NewsItem> news) {
        // newest first
        List<NewsItem> sorted = new ArrayList<>(news);
        // Dated news come before undated ones, and dated news go latest first. Undated news fall
        // back to the larger id first: two undated news with ids 3 and 7 give 7, then 3.
        Collections.sort(sorted, new Comparator<NewsItem>() {
            @Override
            public int compare(NewsItem lhs, NewsItem rhs) {
                if (lhs.getModified() == null || rhs.getModified() == null) {
                    if (lhs.getModified() != null) {
                        return -1;
                    }
                    if (rhs.getModified() != null) {
                        return 1;
                    }
                    return Long.compare(rhs.getId(), lhs.getId());
                }
                return rhs.getModified().compareTo(lhs.getModified());
            }
        });

        // Dated news sort first, so the head has a date whenever any news has one. With an empty
        // list or no dated news, the stored date is left unchanged.
        if (!sorted.isEmpty() && sorted.get(0).getModified() != null) {
            UserPrefs.setLastDateNews(new LocalDate(sorted.get(0).getModified().toDate()));
        }

        // Each reply builds a new adapter, which replaces any earlier rows.
        if (listView != null) {
            adapter = new NewsAdapter(getContext(), buildListItems(sorted));
            listView.setAdapter(adapter);
        }
    }

    /**
     * News without a category come first, without a header; then one header per category (in the
     * order the categories first appear) followed by its news. A news in several categories is
     * listed under each.
     */
    private List<ListItem> buildListItems(List<NewsItem> news) {
        List<ListItem> result = new ArrayList<>();
        Map<String, List<NewsItem>> sections = new LinkedHashMap<>();

        // The loop keeps the sorted order, so each section lists its news newest first, and the
        // LinkedHashMap keeps sections in the order they are first seen. With A (Sport) and then B
        // (Food, Sport), Sport comes before Food and holds A, then B.
        for (NewsItem item : news) {
            List<FAQCategory> categories = item.getPureTaxonomies() == null ? null : item.getPureTaxonomies().getCategories();
            if (categories == null || categories.isEmpty()) {
                result.add(item);
            } else {
                for (FAQCategory category : categories) {
                    List<NewsItem> section = sections.get(category.getName());
                    if (section == null) {
                        section = new ArrayList<>();
                        sections.put(category.getName(), section);
                    }
                    section.add(item);
                }
            }
        }

        // The category name is the header text; news without a category were already added above
        // all headers.
        for (Map.Entry<String, List<NewsItem>> section : sections.entrySet()) {
            result.add(new DateHeaderItem(section.getKey()));
            result.addAll(section.getValue());
        }
        return result;
    }

    /**
     * A field rather than a method, so onCreateView can attach the same instance each time the
     * view is built.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Header rows ignore taps.
            if (adapter.getItem(position) instanceof NewsItem) {
                NewsItem item = (NewsItem) adapter.getItem(position);
                // The title text is the analytics label. Only a BaseHennerActivity host opens the
                // link; other hosts just log the tap.
                AnalyticsTracker.logEvent(getContext(), ScreenType.Health.getLabel(), ActionType.Click.getLabel(), item.getTitle().getText());
                if (getContext() instanceof BaseHennerActivity) {
                    ((BaseHennerActivity) getContext()).showNewsDetails(item.getLink());
                }
            }
        }
    };
}
