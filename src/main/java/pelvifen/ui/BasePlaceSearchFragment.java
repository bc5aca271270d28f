/*
 * Provides address search for the fragments built on this class, showing Places autocomplete
 * suggestions in an activity-owned search field. Typing in the field runs onSearchTextChanged,
 * which fetches predictions through loadPredictions when the GoogleApiClient is connected and
 * otherwise starts a connection. Predictions are fetched on an io thread and handed back on the
 * main thread to the AddressSuggestionAdapter. initViews must run first: it finds the views,
 * builds the client, reads the category arguments, loads the list to show and wires the search and
 * touch listeners. onResume connects the client and onPause disconnects it.
 */
package pelvifen.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import app.adapters.AddressSuggestionAdapter;
import app.attachment.BaseRefundFragment;
import app.resources.ResourceIds2;
import app.resources.ViewIds;

import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.pelviFen.PelviFen;
import com.selvivan.henner.core.models.resMed.ResMedPartner;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.models.user.PostalAndMobileDetails;
import com.selvivan.henner.core.views.widgets.CustomAutoCompleteTextView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.data.DataBufferUtils;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.compat.AutocompleteFilter;
import com.google.android.libraries.places.compat.AutocompletePrediction;
import com.google.android.libraries.places.compat.AutocompletePredictionBufferResponse;
import com.google.android.libraries.places.compat.GeoDataClient;
import com.google.android.libraries.places.compat.Places;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BasePlaceSearchFragment extends BaseRefundFragment implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Fixed bounds passed with every autocomplete request; both corners are the same point.
     */
    private static final LatLngBounds PARIS_BOUNDS = new LatLngBounds(new LatLng(48.8587741, 2.2074741),
            new LatLng(48.8587741, 2.2074741));
    protected CustomAutoCompleteTextView searchView;
    protected GoogleApiClient googleApiClient;
    protected AddressSuggestionAdapter placesAdapter;
    protected LatLng selectedLatLng;
    /**
     * Filled by loadNetworkCares when categoriesType is not 3; resMedPartners is filled otherwise,
     * so only one of the two lists is loaded per fragment.
     */
    List<PelviFen> networkCares;
    List<ResMedPartner> resMedPartners;
    protected GenericKeyValueItem category;
    protected int categoriesType;
    protected GoogleMap contentFilter;
    private FrameLayout rootLayout;
    private TextWatcher searchTextWatcher;

    /**
     * If the client is connected, the current text is sent for predictions. If not, a connection
     * is started instead and this keystroke's text is not searched; the next text change after
     * connecting triggers the lookup.
     */
    private void onSearchTextChanged(CustomAutoCompleteTextView searchTextView, Context context) {
        final String searchText = searchTextView.getText().toString();
        if (null != googleApiClient) {
            if (googleApiClient.isConnected() && context != null) {
                loadPredictions(context, searchText);
            } else {
                googleApiClient.connect();
            }
        }
    }

    /**
     * The client is built with this fragment as both its connection and its failure callback, so
     * the subclass's onConnected, onConnectionSuspended and onConnectionFailed receive its events.
     */
    private void buildGoogleApiClient() {
        synchronized (this) {
            googleApiClient = new GoogleApiClient.Builder(getContext())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi((Api) LocationServices.API)
                    .build();
        }
    }

    private void setupSearchView() {

        if (searchView != null) {
            // The selected beneficiary's postal details seed the adapter; with no beneficiary the
            // adapter gets null.
            Beneficiary beneficiary = AppSession.getInstance().getSelectedBeneficiary();
            PostalAndMobileDetails addresses = beneficiary == null ? null : beneficiary.getPostalAndMobileDetails();
            placesAdapter = new AddressSuggestionAdapter(addresses);
            searchView.setVisibility(View.VISIBLE);
            searchTextWatcher = createTextWatcher();
            searchView.addTextChangedListener(searchTextWatcher);

            //clear the search on touch
            searchView.setOnTouchListener(createTouchListener());
            // A threshold of 0 lets showDropDown in the touch listener open the list while the
            // field is empty.
            searchView.setThreshold(0);
            searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

            searchView.setAdapter(placesAdapter);
        }
    }

    private void setupOutsideTouch() {
        rootLayout.requestFocus();
        // Touches on the root layout let handleOutsideTouch dismiss the search when the tap lands
        // outside the field.
        rootLayout.setOnTouchListener((v1, event) -> handleOutsideTouch(v1, event));
    }

    /**
     * Acts only on ACTION_DOWN while the field has focus, comparing the raw screen coordinates
     * with the field's global rectangle. It returns false so the touch is not consumed and the
     * views underneath still receive it.
     */
    private boolean handleOutsideTouch(View v1, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (searchView != null && searchView.isFocused()) {
                Rect outRect = new Rect();
                searchView.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    searchView.clearFocus();
                    hideSearch();
                }
            }
        }
        return false;
    }

    private void loadPredictions(final Context context, final String query) {

        Observable.fromCallable(new Callable<ArrayList<AutocompletePrediction>>() {
                    @Override
                    public ArrayList<AutocompletePrediction> call() {
                        ArrayList<AutocompletePrediction> suggestionsCities = null;
                        try {
                            GeoDataClient geoDataClient = Places.getGeoDataClient(context);

                            // Tasks.await blocks until the Places task finishes, which is why the
                            // callable is subscribed on Schedulers.io() rather than on the main
                            // thread.
                            AutocompletePredictionBufferResponse autocompletePredictions = Tasks.await(
                                    geoDataClient.getAutocompletePredictions(query, PARIS_BOUNDS, getPlaceFilter()));

                            // freezeAndClose copies the predictions into a plain list and releases
                            // the buffer, so the list stays usable after the buffer is closed.
                            suggestionsCities = DataBufferUtils.freezeAndClose(autocompletePredictions);
                        } catch (Exception e) {
                            // On failure the callable returns null, and RxJava 2 reports a null
                            // from fromCallable as an error; onError below ignores it, so the
                            // previous suggestions stay on screen.
                            Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
                        }
                        return suggestionsCities;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<AutocompletePrediction>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(ArrayList<AutocompletePrediction> autocompletePredictions) {
                        // Results are applied only while the fragment is still attached and the
                        // list is non-empty, so an empty answer keeps the old suggestions.
                        if (getActivity() != null && autocompletePredictions != null && !autocompletePredictions.isEmpty()) {
                            ((AddressSuggestionAdapter) searchView.getAdapter())
                                    .setSuggestions(autocompletePredictions);
                            ((AddressSuggestionAdapter) searchView.getAdapter()).notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Subclasses choose the place type filter sent with each prediction request.
     */
    protected abstract AutocompleteFilter getPlaceFilter();

    /**
     * Moving focus to the root layout takes it away from the search field before the activity
     * hides the keyboard.
     */
    public void hideSearch() {
        rootLayout.requestFocus();
        ((BaseHennerActivity) getActivity()).hideKeyboard();
    }

    protected void loadNetworkCares() {

        // A categoriesType of 3 reads the partners from the session's ResMed response; every other
        // value reads the session's network cares.
        if (3 == categoriesType) {
            resMedPartners = AppSession.getInstance().getResMedResponse().getPartners();
        } else {
            networkCares = AppSession.getInstance().getNetworkCares();
        }
    }

    protected void initViews(View v) {

        rootLayout = v.findViewById(ViewIds.root_layout);
        // The search field is looked up in the activity, not in this fragment's view, which is why
        // onDestroyView detaches from it explicitly.
        searchView = getActivity().findViewById(ViewIds.search_view);
        if (searchView != null) {
            searchView.setHint(ResourceIds2.search_address_hint);
        }

        // The client is built only once, so a view recreated on the same fragment instance reuses
        // it.
        if (googleApiClient == null) {
            buildGoogleApiClient();
        }
        // The arguments must be read before loadNetworkCares, because categoriesType decides which
        // list it loads.
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoriesType = bundle.getInt("pelviFenCategoriesType");
            category = bundle.getParcelable("pelviFenCategory");
        }
        loadNetworkCares();
        setupSearchView();
        setupOutsideTouch();


    }

    /**
     * The search view belongs to the activity and outlives this view, so it is hidden and
     * unfocused before the view goes away; a map or list that replaces this one has already set it.
     */
    @Override
    public void onDestroyView() {
        if (searchView != null) {
            // Removing this fragment's watcher keeps later typing in the shared field from calling
            // into a fragment whose view is gone.
            searchView.removeTextChangedListener(searchTextWatcher);
            if (!(getParentFragmentManager().findFragmentById(getId()) instanceof BasePlaceSearchFragment)) {
                searchView.setVisibility(View.GONE);
            }
            searchView.clearFocus();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Connecting here means the first text change after resuming usually finds the client
        // connected and goes straight to loadPredictions.
        if (googleApiClient != null) {
            googleApiClient.connect();
        }

        if (category != null) {
            ((BaseHennerActivity) getContext()).setToolbarText(category.getSearchKey());
        }
    }

    private TextWatcher createTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is ignored, so the clearing done by the touch listener's setText("")
                // does not start a lookup.
                if (editable.length() > 0 && getContext() != null) {
                    onSearchTextChanged(searchView, getContext());
                }
            }
        };
    }

    /**
     * Every touch on the field wipes the previous search: the suggestions, the text and
     * selectedLatLng are all reset, and the empty dropdown is opened. It returns false so the
     * field still handles the touch and takes focus.
     */
    private View.OnTouchListener createTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((AddressSuggestionAdapter) searchView.getAdapter()).setSuggestions(null);
                searchView.setText("");
                selectedLatLng = null;
                searchView.showDropDown();
                return false;
            }
        };
    }
}
