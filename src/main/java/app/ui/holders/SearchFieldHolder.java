package app.ui.holders;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.selvivan.henner.core.views.widgets.CustomEditText;

/**
 * Holds a search row's edit field and icon; only the edit field is exposed, so the caller can
 * attach its own listeners.
 */
public class SearchFieldHolder extends RecyclerView.ViewHolder {

    private final CustomEditText searchField;
    private final ImageView icon;

    public SearchFieldHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(ViewIds.searchIcon);
        searchField = itemView.findViewById(ViewIds.editField);
    }

    /**
     * @return the searchField
     */
    public CustomEditText getSearchField() {
        return searchField;
    }
}
