/*
 * Holds a row with a title text and a loader button. setTitle writes the title directly, while the
 * button itself is handed out so that callers can configure it.
 */
package app.ui.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.selvivan.henner.core.views.widgets.LoaderButton;

public class LoaderButtonHolder extends RecyclerView.ViewHolder {

    private final TextView titleText;
    private final LoaderButton actionButton;

    public LoaderButtonHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(ViewIds.loader_title_text);
        actionButton = itemView.findViewById(ViewIds.loader_button);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public LoaderButton getActionButton() {
        return actionButton;
    }
}
