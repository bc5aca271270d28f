/*
 * Backs an address autocomplete list whose rows are an optional saved address followed by place
 * predictions. setSuggestions rebuilds two parallel lists: items holds the row objects and labels
 * holds the text for each one. getView, getItem and getCount read those lists, and before the
 * first call both are null, so getCount reports 0. When the constructor gets a saved address, that
 * address sits at position 0 and is drawn with a header, and every later row is cast to
 * AutocompletePrediction. The filter hands back the labels list as it stands, and geocodeAddress
 * turns a chosen text into coordinates.
 */
package app.adapters;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import com.selvivan.henner.core.models.user.PostalAndMobileDetails;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.compat.AutocompletePrediction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class AddressSuggestionAdapter extends BaseAdapter implements Filterable {
    /**
     * Saved address shown as the first row under a header; null means every row is a prediction.
     */
    private final PostalAndMobileDetails currentAddress;
    /**
     * Display text for each entry of items at the same index; only setSuggestions fills it.
     */
    private ArrayList<String> labels;
    /**
     * Row objects: the saved address when present, then the AutocompletePrediction values in the
     * order given.
     */
    private ArrayList<Object> items;
    private final Filter filter = new Filter() {
        @Override // android.widget.Filter
        public CharSequence convertResultToString(Object resultValue) {
            String str;
            if (resultValue instanceof PostalAndMobileDetails) {
                PostalAndMobileDetails currentAddress = (PostalAndMobileDetails) resultValue;
                str = currentAddress.getAddressLine() + " " + currentAddress.getCity();
            } else {
                AutocompletePrediction prediction = (AutocompletePrediction) resultValue;
                str = prediction.getPrimaryText(null) + " " + prediction.getSecondaryText(null);
            }
            return str;
        }

        @Override // android.widget.Filter
        protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
            if (filterResults instanceof Collection) {
                Collection<String> filteredArrIco = Collections.emptyList();
                filteredArrIco.addAll((Collection) filterResults.values);
                if (filterResults.count > 0) {
                    AddressSuggestionAdapter.this.labels.clear();
                    for (String item : filteredArrIco) {
                        AddressSuggestionAdapter.this.labels.add(item);
                    }
                    AddressSuggestionAdapter.this.notifyDataSetChanged();
                }
            }
        }

        @Override // android.widget.Filter
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            Filter.FilterResults filterResults = null;
            if (AddressSuggestionAdapter.this.labels != null) {
                Filter.FilterResults filterResults2 = new Filter.FilterResults();
                List<String> filteredList = AddressSuggestionAdapter.this.labels;
                filterResults2.values = filteredList;
                filterResults2.count = filteredList.size();
                return filterResults2;
            }
            return filterResults;
        }
    };

    public AddressSuggestionAdapter(PostalAndMobileDetails currentAddress) {
        this.currentAddress = currentAddress;
    }

    /**
     * Creates both lists on first use and only empties them afterwards. items and labels are
     * always created together, so checking items alone is enough.
     */
    private void resetData() {
        ArrayList<Object> items = this.items;
        if (items == null) {
            this.items = new ArrayList<>();
            this.labels = new ArrayList<>();
            return;
        }
        items.clear();
        this.labels.clear();
    }

    /**
     * Looks up at most five matches for the text and returns the coordinates of the first. With no
     * match it shows the address-not-found toast (when a context is given) and returns null. Any
     * exception from the geocoder is logged and also yields null.
     */
    public LatLng geocodeAddress(Context context, String place) {
        Geocoder geocoder = new Geocoder(context);
        LatLng position = null;
        try {
            List<Address> addressList = geocoder.getFromLocationName(place, 5);
            if (addressList == null || addressList.isEmpty()) {
                if (context != null) {
                    Toast.makeText(context, context.getString(StringIds.addressNotFound), Toast.LENGTH_SHORT).show();
                }
                return null;
            }
            Address location = addressList.get(0);
            location.getLatitude();
            location.getLongitude();
            position = new LatLng(location.getLatitude(), location.getLongitude());
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
        }
        return position;
    }

    /**
     * Text for a row, joined with a comma. A saved address gives its address line and postal code,
     * while the label and filter text use the city; any other row is cast to
     * AutocompletePrediction.
     */
    public String getSuggestionText(int position) {
        if (getItem(position) instanceof PostalAndMobileDetails) {
            PostalAndMobileDetails currentAddress = (PostalAndMobileDetails) getItem(position);
            return currentAddress.getAddressLine() + ", " + currentAddress.getPostalCode();
        }
        AutocompletePrediction prediction = (AutocompletePrediction) getItem(position);
        return prediction.getPrimaryText(null) + ", " + prediction.getSecondaryText(null);
    }

    /**
     * Rebuilds the rows: the saved address first when present, then each suggestion in order,
     * keeping items and labels aligned index for index. Every suggestion is cast to
     * AutocompletePrediction, so any other element type throws ClassCastException part way
     * through. It does not call notifyDataSetChanged.
     */
    public <T> void setSuggestions(List<T> suggestions) {
        resetData();
        PostalAndMobileDetails postalAndMobileDetails = this.currentAddress;
        if (postalAndMobileDetails != null) {
            this.items.add(postalAndMobileDetails);
            this.labels.add(this.currentAddress.getAddressLine() + " " + this.currentAddress.getCity());
        }
        if (suggestions != null) {
            for (T obj : suggestions) {
                this.items.add(obj);
                AutocompletePrediction prediction = (AutocompletePrediction) obj;
                this.labels.add(prediction.getPrimaryText(null) + " " + prediction.getSecondaryText(null));
            }
        }
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            rowView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.addressSuggestionItem, parent, false);
        }
        TextView primaryText = rowView.findViewById(ViewIds.suggestionPrimaryText);
        TextView secondaryText = rowView.findViewById(ViewIds.suggestionSecondaryText);
        View divider = rowView.findViewById(ViewIds.suggestionDivider);
        ImageView icon = rowView.findViewById(ViewIds.suggestionIcon);
        LinearLayout popular = rowView.findViewById(ViewIds.suggestionHeader);
        // Every row except a saved address at position 0 is drawn as a prediction, with the header
        // and divider hidden.
        if (position != 0 || this.currentAddress == null) {
            divider.setVisibility(View.GONE);
            popular.setVisibility(View.GONE);
            AutocompletePrediction item = (AutocompletePrediction) getItem(position);
            primaryText.setText(item.getPrimaryText(null));
            secondaryText.setText(item.getSecondaryText(null));
            // Shows the icon on the fifth prediction only. With a saved address, predictions start
            // at position 1, so the fifth is at 5; without one they start at 0, so it is at 4.
            if (position == 5 || (position == 4 && this.currentAddress == null)) {
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
        } else {
            primaryText.setText(this.currentAddress.getAddressLine());
            secondaryText.setText(this.currentAddress.getPostalCode() + ", " + this.currentAddress.getCity());
            popular.setVisibility(View.VISIBLE);
            // The divider under the saved address appears only when at least one prediction
            // follows it: 3 items gives VISIBLE, 1 item gives GONE.
            divider.setVisibility(items.size() <= 1 ? View.GONE : View.VISIBLE);
            icon.setVisibility(View.GONE);
        }
        return rowView;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        ArrayList<Object> arrayList = this.items;
        // Stays zero until setSuggestions has created the lists.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override // android.widget.Filterable
    public Filter getFilter() {
        return this.filter;
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return 0L;
    }
}
