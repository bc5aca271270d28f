/*
 * Header row that shows how many PelviFen results a list holds.
 */
package app.ui.holders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.resources.ViewIds;
import app.resources.ResPlurals;

import com.selvivan.henner.core.models.pelviFen.PelviFen;

import java.util.List;

public class PelviFenCountHolder extends ContextListHolder<PelviFen> {

    private final TextView countText;

    public PelviFenCountHolder(View itemView, Context context) {
        super(itemView, context);
        // The cast assumes the layout's pelviFenCount view is a TextView.
        countText = itemView.findViewById(ViewIds.pelviFenCount);
    }

    @Override
    public void bindList(List<PelviFen> items) {
        // getQuantityString picks the plural form for the list size and fills in that same size,
        // so 1 item and 3 items can read differently; an empty list formats 0.
        countText.setText(String.format(context.getResources().getQuantityString(ResPlurals.pelviFenResults, items.size(), items.size())));
    }
}
