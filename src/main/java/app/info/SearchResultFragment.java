/*
 * Opens the FAQ detail screen, through the hosting MainActivity2, for the URL chosen from
 * autocomplete results.
 */
package app.info;

import app.attachment.AutocompleteFragment;

import com.selvivan.henner.core.activities.MainActivity2;

public class SearchResultFragment extends AutocompleteFragment {
    @Override
    public void onItemSelected(String url) {
        ((MainActivity2) getContext()).showFaqDetails(url);
    }
}
