/*
 * Wraps a single text view: bindText passes its value to the private applyText, which writes it
 * into the view found once at construction.
 */
package app.ui.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public class TextHolder extends RecyclerView.ViewHolder {

    private final TextView textView;

    public TextHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(ViewIds.simple_text);
    }

    private void applyText(String value) {
        textView.setText(value);
    }

    public void bindText(String value) {
        applyText(value);
    }
}
