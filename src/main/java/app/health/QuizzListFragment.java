/*
 * Loads the quiz list from the API, shows it newest first, and passes a tapped quiz's link to the
 * host activity's showQuizzDetails. setUpViews finds the list view and starts loadQuizz, which
 * shows a progress indicator until a callback runs. On a result, the items are copied, sorted by
 * descending id, wrapped in a SimpleTextAdapter, and their count is stored in user preferences. On
 * an error, a toast is shown. Both callbacks do nothing when the fragment has no context, so a
 * reply that arrives after detachment is dropped.
 */
package app.health;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import app.adapters.SimpleTextAdapter;
import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.analytics2.ScreenType;
import app.api.BeApiClient;
import app.api.Callback;
import app.callbacks.UserInfoReporter;
import di.KodeinHolder;
import di.TypeTokens;
import items.ListItem;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;
import app.core.settings.UserPrefs;

import com.selvivan.henner.core.activities.BaseAppActivity;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.utilsInformation.QuizzItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class QuizzListFragment extends BaseHealthFragment {
  private View rootView;

  private ListView listView3;
  private UserInfoReporter quizzService;

  private SimpleTextAdapter quizzAdapter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(LayoutIds.fragment_quizz, container, false);
    return rootView;
  }

  private void setupList(List<QuizzItem> datas) {
    // The list view is assigned only in setUpViews, so a result that arrives before then is not
    // shown.
    if (listView3 != null) {
      List<ListItem> itemList = copyToItems(datas);
      quizzAdapter = new SimpleTextAdapter(getContext(), itemList);
      listView3.setAdapter(quizzAdapter);
      listView3.setOnItemClickListener((parent, view, position, id) -> onItemClicked(parent, view, position, id));
    }
  }

  private List<ListItem> copyToItems(List<QuizzItem> datas) {
    List<ListItem> listItems = new ArrayList<>();
    // addAll compiles because QuizzItem is a ListItem, so the items go into the adapter's element
    // type without any conversion.
    listItems.addAll(datas);
    return listItems;
  }

  private void onItemClicked(AdapterView parent, View view, int position, long id) {
    // Rows that are not QuizzItem are ignored.
    if (quizzAdapter.getItem(position) instanceof QuizzItem) {

      QuizzItem quizz = ((QuizzItem) quizzAdapter.getItem(position));
      // The event records the quiz screen type, the click action and the quiz title text.
      AnalyticsTracker.logEvent(getContext(), ScreenType.Quizz.getLabel(), ActionType.Click.getLabel(), quizz.getTitle().getText());

      ((BaseAppActivity) getContext()).showQuizzDetails(quizz.getLink());

    }
  }

  private void loadQuizz() {
    ((BaseAppActivity) (getActivity())).showProgress(true);
    BeApiClient.getInstance(getContext()).fetchQuizz(new Callback<List<QuizzItem>>() {
      @Override
      public void onError(int libCode, String errorMessage) {
        // Skipped once the fragment is detached, which also leaves the progress indicator
        // unchanged.
        if (getContext() != null) {
          Toast.makeText(getContext(), getString(ResourceIds2.quizz_load_error), Toast.LENGTH_LONG).show();
          ((BaseAppActivity) (getActivity())).showProgress(false);
        }
      }

      @Override
      public void onResult(List<QuizzItem> quizz, String errorMessage) {
        if (getContext() != null) {
          if (quizz != null) {
            // Sorting a copy leaves the list from the API untouched. Ids 3, 7 and 5 are shown as
            // 7, 5, 3.
            List<QuizzItem> copy = new ArrayList<>(quizz);
            // newest first
            Collections.sort(copy, new Comparator<QuizzItem>() {
              @Override
              public int compare(QuizzItem o1, QuizzItem o2) {
                return Long.compare(o2.getId(), o1.getId());
              }
            });
            setupList(copy);
            // The stored count is the size of the received list.
            UserPrefs.setNbQuizz(quizz.size());
          }
          ((BaseAppActivity) (getActivity())).showProgress(false);
        }
      }
    });
  }

  @Override
  public void setUpViews() {
    listView3 = rootView.findViewById(ViewIds.quizz_list);

    loadQuizz();

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Context context = getContext().getApplicationContext();
    // The application context must implement KodeinHolder or this cast fails; the service is
    // looked up by its type token.
    quizzService = ((KodeinHolder) context).getKodein().instance(TypeTokens.typeOf(UserInfoReporter.class), null);
  }


  @Override
  public void onResume() {
    super.onResume();

    if (getActivity() != null) {
      AnalyticsTracker.logScreen(getActivity(), ScreenLabel.Quizz.getLabel());
      // The toolbar title is set only when the host is MainActivity2.
      if (getActivity() instanceof MainActivity2) {
        ((MainActivity2) getActivity()).setToolbarTitle(getString(ResourceIds2.quizz_title));
      }
    }
  }

}
