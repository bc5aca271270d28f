/*
 * Holds a row with one title text, which is found by id once in the constructor and returned by
 * the getter so that callers can set its text and style on each bind.
 */
package app.ui.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.selvivan.henner.core.views.widgets.CustomFontTextView;

public class TitleHolder extends RecyclerView.ViewHolder {

    private final CustomFontTextView titleText;

    public TitleHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(ViewIds.title_text);
    }

    public CustomFontTextView getTitleText() {
        return titleText;
    }
}
