/*
 * Shows an autocomplete field over a map of display labels to ids passed in the "items" argument,
 * and reports the id of a chosen suggestion to onItemSelected. A single text watcher feeds typed
 * text to the adapter's filter. It is detached when a suggestion is picked and reattached when the
 * field is clicked again, and textWatcherEnabled prevents a second registration.
 */
package app.attachment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import java.util.HashMap;
import java.util.Map;

import app.adapters.FilterableMapAdapter;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public abstract class AutocompleteFragment extends BaseRefundFragment {

    private TextWatcher filterWatcher;
    private boolean textWatcherEnabled = true;
    private Map<String, String> items;


    private void setupAutocomplete(final View rootView) {

        final AutoCompleteTextView autocompleteTextView = rootView.findViewById(ViewIds.autocomplete_text);
        final FilterableMapAdapter adapter = new FilterableMapAdapter(items);

        autocompleteTextView.setAdapter(adapter);
        // Suggestions appear only after three characters are typed.
        autocompleteTextView.setThreshold(3);

        // Created for each new view and kept, so the remove and add calls below act on the same
        // listener instance.
        filterWatcher = createFilterWatcher(adapter);

        autocompleteTextView.addTextChangedListener(filterWatcher);
        textWatcherEnabled = true;
        autocompleteTextView.setOnItemClickListener((a, v, position, id) -> onSuggestionSelected(autocompleteTextView, adapter, a, v, position, id));
        autocompleteTextView.setOnClickListener(v -> onDropdownClicked(autocompleteTextView, v));
    }


    private void onSuggestionSelected(
            AutoCompleteTextView autocompleteTextView,
            FilterableMapAdapter adapter,
            AdapterView<?> a,
            View v, int position, long id
    ) {

        // Detaching the watcher stops the selected text from filtering the list again; the flag
        // lets onDropdownClicked re-add it exactly once.
        textWatcherEnabled = false;
        autocompleteTextView.removeTextChangedListener(filterWatcher);

        // The field's text is looked up as a key in the adapter's map, and an id is reported only
        // when that label is found.
        final String selectedItemId = adapter.getValueForKey(autocompleteTextView.getText().toString());

        if (selectedItemId != null) {
            onItemSelected(selectedItemId);
        }
    }


    private void onDropdownClicked(AutoCompleteTextView autocompleteTextView, View v) {

        if (!textWatcherEnabled) {
            autocompleteTextView.addTextChangedListener(filterWatcher);
            textWatcherEnabled = true;
        }
    }


    public abstract void onItemSelected(String selectedItemId);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View rootView = inflater.inflate(LayoutIds.fragment_autocomplete, container, false);
        Bundle arguments = getArguments();

        // items must be set here, before setupAutocomplete builds the adapter from it.
        if (arguments != null) {
            //noinspection unchecked
            items = (HashMap<String, String>) arguments.getSerializable("items");
        }

        setupAutocomplete(rootView);

        return rootView;
    }


    private TextWatcher createFilterWatcher(FilterableMapAdapter adapter) {

        return new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each change refilters the adapter with the full current text.
                adapter.getFilter().filter(s);
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }
}
