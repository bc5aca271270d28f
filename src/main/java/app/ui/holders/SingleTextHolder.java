package app.ui.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

/**
 * A one-line text row with a divider. bindText sets the text, and getDividerView lets the caller
 * show or hide the divider, for instance on the last row.
 */
public class SingleTextHolder extends RecyclerView.ViewHolder {

    private final TextView textView;
    private final View dividerView;

    public SingleTextHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(ViewIds.singleText);
        dividerView = itemView.findViewById(ViewIds.singleTextDivider);
    }

    public void bindText(String text) {
        textView.setText(text);
    }

    /**
     * @return the divider view
     */
    public View getDividerView() {
        return dividerView;
    }
}
