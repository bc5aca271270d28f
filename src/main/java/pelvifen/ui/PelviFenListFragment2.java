/*
 * Shows either a list of categories taken from the session's reference table or, when the category
 * type argument is 5, a web page in a WebView. onCreateView reads the type, inflates the matching
 * layout and calls loadContent. When the session holds no reference table, loadReferenceTables
 * runs a chain of nested callbacks: store the table, then fetch countries, then fetch residence
 * countries, and then call loadContent again. Picking a list item disables the list, logs a click
 * event and asks the host activity to open the map fragment for that item; onDestroyView
 * re-enables the list. setListLocked and loadContent cast the host to BaseHennerActivity, so the
 * host must be one.
 */
package pelvifen.ui;

import app.adapters.GenericKeyValueAdapter;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.PelviFenLabelMapper;
import app.analytics2.ScreenType;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.api.Callback;
import app.api.HennerNetApi;

import app.attachment.BaseRefundFragment;

import com.selvivan.henner.core.activities.AuthentActivity;
import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.referenceTable.Country;
import com.selvivan.henner.core.models.referenceTable.ReferenceTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import listeners.OnKeyValueItemSelectedListener;

import app.reference.ReferenceTableLoader;
import app.reference.SpecialityLoader;

import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;

public class PelviFenListFragment2 extends BaseRefundFragment implements OnKeyValueItemSelectedListener {

    /**
     * Injected loader; loadContent calls its load() right after loadReferenceTables whenever the
     * session has no reference table.
     */
    @Inject
    SpecialityLoader referenceTableLoader;

    /**
     * Read from the "pelviFenCategoriesType" argument in onCreateView. Values 1 and 2 select their
     * own item set and title, 5 selects the web view, and every other value falls into the default
     * branches.
     */
    private int categoryType;
    /**
     * Set only when categoryType is 5, while recyclerView is set only otherwise, so in each mode
     * the other view field stays null.
     */
    private WebView webView;
    private RecyclerView recyclerView;

    /**
     * lock/unlock list while the user clic on its details fragment
     */
    private void setListLocked(boolean isLock) {
        // The web mode has no recycler view, so it is skipped here; this also lets onDestroyView
        // call this method safely in web mode.
        if (categoryType != 5) {
            recyclerView.setEnabled(!isLock);
            recyclerView.setFocusableInTouchMode(!isLock);
            ((BaseHennerActivity) getActivity()).showProgress(isLock);
        }
    }

    /**
     * Selects one of three reference-table sets by categoryType and copies it into a list for the
     * adapter, so the set's iteration order becomes the display order. The session's reference
     * table must already be non-null, which loadContent checks before calling this.
     */
    private List<GenericKeyValueItem> getItems(){
        ReferenceTable referenceTable = AppSession.getInstance().getReferenceTable();
        Set<GenericKeyValueItem> items;
        switch (categoryType) {
            case 1:
                items = referenceTable.getCategoriesPartenairesReseauItelis();
                break;
            case 2:
                items = referenceTable.getCategoriesPrestatairesHorsReseau();
                break;
            default:
                items = referenceTable.getCategoriesPartenairesReseauCarteBlanche();
                break;
        }
        return new ArrayList<>(items);
    }

    /**
     * Type 5 gets the web-view title, and types 3, 4 or any other value get the default title, in
     * line with the default branch of getItems.
     */
    private String getTitle(int categoryType){
        switch (categoryType){
            case 1:
                return getString(ResourceIds2.titleHospitals);
            case 2:
                return getString(ResourceIds2.titlePharmacies);
            case 5:
                return getString(ResourceIds2.titleWebView);
            default:
                return getString(ResourceIds2.titlePelviFen);
        }
    }

    /**
     * In list mode the adapter is built from the stored reference table; when none is stored,
     * progress is shown and the loads start, and their callback chain calls this method again once
     * a table is stored. In web mode JavaScript is enabled and a plain WebViewClient keeps
     * navigation inside the view.
     */
    private void loadContent(){
        if(categoryType != 5) {
            ReferenceTable referenceTable = AppSession.getInstance().getReferenceTable();
            if (referenceTable == null) {
                ((BaseHennerActivity) getActivity()).showProgress(true);
                // Registers the callback chain that later calls loadContent again;
                // referenceTableLoader.load() is started right after it.
                loadReferenceTables();
                referenceTableLoader.load();
            } else {
                ((BaseHennerActivity) getActivity()).showProgress(false);
                GenericKeyValueAdapter adapter = new GenericKeyValueAdapter(getItems(), this);
                setupLinearRecyclerView(recyclerView, adapter);
            }
        } else {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());

            // Both arguments must be non-null and non-empty; otherwise the web view is left
            // without any page and no message is shown.
            if(getArguments().getString("kalixiaUrl") != null && !getArguments().getString("kalixiaUrl").equals("") &&
                    getArguments().getString("kalixiaApiKey") != null && !getArguments().getString("kalixiaApiKey").equals("")) {
                final String key = getArguments().getString("kalixiaApiKey");
                // The key is appended as an API_KEY query parameter, e.g. base B and key k give
                // B?API_KEY=k.
                final String url = getArguments().getString("kalixiaUrl") + "?API_KEY=" + key;
                webView.loadUrl(url);
            }
        }

    }

    private void loadReferenceTables(){
        // The answers may come after Back has taken the screen away (getActivity() null then).
        final Context context = getActivity().getApplicationContext();
        new ReferenceTableLoader(getActivity()) {

            @Override
            public void onResult(ReferenceTable validatedInput, String message) {

                // A null table is not stored, so the session keeps its earlier value; if that is
                // still null, the check at the end of the chain shows the error dialog.
                if (validatedInput != null) {
                    AppSession.getInstance().setReferenceTable(validatedInput);
                }
                HennerNetApi.getInstance(context).getCountries(new Callback<List<Country>>() {

                    @Override
                    public void onResult(List<Country> countryResponse, String message) {

                        // With a null country list the residence-country fetch is not started, so
                        // loadContent is not called from this chain.
                        if (countryResponse != null) {
                            AppSession.getInstance().setCountries(countryResponse);
                            HennerNetApi.getInstance(context).getCitiesByCountry(new Callback<List<Country>>() {

                                @Override
                                public void onResult(List<Country> citiesResponse, String message) {

                                    AppSession.getInstance().setResidenceCountries(citiesResponse);
                                    // loadContent() runs only after the whole chain, so the list
                                    // is built once the table, countries and residence countries
                                    // are all stored; and only while the screen is still there.
                                    // Without a stored table the error dialog is shown instead.
                                    if (isAdded()) {
                                        if (AppSession.getInstance().getReferenceTable() != null) {
                                            loadContent();
                                        } else {
                                            showErrorDialog();
                                        }
                                    }
                                }

                                @Override
                                public void onError(int code, String message) {
                                    showErrorDialog();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        showErrorDialog();
                    }
                });
            }

            // Hides progress on either of the two known host activity types, then pops this screen
            // with a back press if the fragment is still attached.
            @Override
            public void onDialogConfirmed() {

                if (PelviFenListFragment2.this.getActivity() instanceof AuthentActivity) {
                    ((AuthentActivity) PelviFenListFragment2.this.getActivity()).showProgress(false);
                } else if (PelviFenListFragment2.this.getActivity() instanceof MainActivity2) {
                    ((MainActivity2) PelviFenListFragment2.this.getActivity()).showProgress(false);
                }
                if (PelviFenListFragment2.this.getActivity() != null) {
                    PelviFenListFragment2.this.getActivity().onBackPressed();
                }
            }
        }.register();
    }

    @Override
    protected void onPermissionDenied() throws IllegalAccessException {
        // getContext() is null once the fragment is detached, so the toast is only shown while
        // attached.
        if (getContext() != null)
            Toast.makeText(getContext(), ResourceIds2.permissionDeniedMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // getArguments() must be non-null here. A missing key gives 0, which leads to the default
        // list set and the default title.
        categoryType = bundle.getInt("pelviFenCategoriesType");
        // depending of the categories type a different layout is used
        View rootView = inflater.inflate(categoryType == 5 ? LayoutIds.fragmentPelviFenWebView : LayoutIds.fragmentPelviFenCategories, container, false);
        if (categoryType != 5) {
            this.recyclerView = rootView.findViewById(ViewIds.recyclerView);
        } else {
            this.webView = rootView.findViewById(ViewIds.webView);
        }
        // The toolbar title is set only when the context is a BaseHennerActivity; onResume sets it
        // again for list modes inside AuthentActivity.
        if (getContext() instanceof BaseHennerActivity) {
            ((BaseHennerActivity) getContext()).setToolbarText(getTitle(categoryType));
        }

        // Runs after the views are bound, because loadContent uses recyclerView or webView
        // depending on the mode.
        loadContent();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Re-enables the list and hides the progress indicator that onItemSelected turned on,
        // before the view is torn down.
        setListLocked(false);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The analytics screen label is derived only from categoryType.
        AnalyticsTracker.logScreen(getActivity(), PelviFenLabelMapper.getPelviFenLabel(categoryType));
        // List modes inside AuthentActivity restyle the toolbar on each resume. The web view
        // inside MainActivity2 only calls setScreenOverTabs(true).
        if (categoryType != 5 && getActivity() instanceof AuthentActivity) {
            ((AuthentActivity) getActivity()).setCookieViewsVisible(true);
            ((BaseHennerActivity) getActivity()).setToolbarText(getTitle(categoryType));
            ((BaseHennerActivity) getActivity()).styleToolbarLabel();
            ((AuthentActivity) getActivity())
                .setToolbarColor(ContextCompat.getColor(getContext(), ColorRes.toolbarBackground));
            ((AuthentActivity) getActivity())
                .setToolbarTextColor(ContextCompat.getColor(getContext(), ColorRes.toolbarText));
        } else if (categoryType == 5 && getActivity() instanceof MainActivity2) {
            ((MainActivity2) getActivity()).setScreenOverTabs(true);
        }

    }


    @Override
    public void onItemSelected(GenericKeyValueItem item) {
        // Disables the list and shows progress while the map fragment opens; onDestroyView
        // reverses both.
        setListLocked(true);

        String label;
        // The event's category label depends on the host: AuthentActivity gets the services label
        // and every other host gets the partners label.
        if (getActivity() instanceof AuthentActivity) {
            label = ScreenType.ServicesUtiles.getLabel();
        } else {
            label = ScreenType.PelviFenPartners.getLabel();
        }

        // The event label is the fixed search prefix followed by the chosen item's label.
        AnalyticsTracker.logEvent(getContext(), label, ActionType.Click.getLabel(), "Recherche PS - " + item.getLabel());

        ((BaseHennerActivity) getContext())
            .showPelviFenFragment("pelviFenMapFragment", item, categoryType);

    }
}
