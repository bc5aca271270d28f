/*
 * Base for health list screens that share a floating add button. setUpAddButton wires that button
 * so that a click logs "Ajouter " plus the current item type and then calls the subclass's onAdd.
 */
package app.health;

import android.view.View;

import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.analytics2.AnalyticsTracker;
import app.analytics2.ActionType;
import app.analytics2.ScreenType;
import app.resources.R;

public abstract class HealthListFragment extends BaseHealthFragment {

    public void setUpAddButton(View rootView) {

        // get add button
        FloatingActionButton addButton = rootView.findViewById(R.id.btn_add_to_godocto);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both the event and onAdd are skipped when the host is not a BaseHennerActivity.
                // The subclasses' onAdd implementations cast getContext() to that type.
                if (getContext() instanceof BaseHennerActivity) {
                    // getItemType is read at click time, so setItemType may be called before or
                    // after this wiring; with it unset the label ends in "null".
                    AnalyticsTracker.logEvent(getContext(),
                            ScreenType.Health.getLabel(),
                            ActionType.Click.getLabel(),
                            "Ajouter " + getItemType());
                    onAdd();
                }
            }
        });
    }

    public abstract void onAdd();
}
