package countries;

import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.referenceTable.Country;

import app.attachment.GroupedListFragment;

import items.ListItem;

import app.util.StringUtils;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Lists the session's residence countries, grouped by the first letter of each label. Tapping a
 * valid entry stores it as the selected country in the session.
 */
public class CountryPickerFragment extends GroupedListFragment {

    protected List<Country> countries;

    /**
     * The items are set before the adapter is built, so buildItemList works on this country list.
     */
    protected void showCountries() {
        setItems(countries);
        setUpAdapter();
        ((BaseHennerActivity) getActivity()).showProgress(false);
    }

    @Override
    protected String getGroupKey(Object obj) {
        // The key is the first character of the trimmed label, upper-cased with the default
        // locale. Accents are then stripped, so "équateur" gives "É", then "E", and falls in the
        // same section as plain E names.
        // A label that is null, empty or only spaces gives an empty key.
        String label = ((Country) obj).getLabel();
        if (label == null || label.trim().isEmpty()) {
            return "";
        }
        String upperString = label.trim().substring(0, 1).toUpperCase(Locale.getDefault());
        return Normalizer.normalize(upperString, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", ""); //remove accent
    }

    @Override
    protected void initViews() {
        countries = AppSession.getInstance().getResidenceCountries();
        showCountries();
    }

    @Override
    protected void onItemClicked(Object obj) {
        if(obj instanceof Country){
            Country item = (Country) obj;
            // Entries without a valid label are ignored and the session selection stays unchanged.
            if (StringUtils.isValid(item.getLabel())) {
                AppSession.getInstance().setSelectedCountry(item);
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    private void setUpAdapter() {
        // With no list view, neither the adapter nor the indexer is set.
        if (listView2 != null) {
            Set<ListItem> listItems = buildItemList();
            // The set is copied because the adapter takes a List. Row order follows the set's
            // iteration order.
            ArrayList<ListItem> listItemArrayList = new ArrayList<>(listItems);
            CountryAdapter adapter = new CountryAdapter(getContext(), listItemArrayList);
            listView2.setAdapter(adapter);
            indexer.setListView(listView2);
        }
    }
}
