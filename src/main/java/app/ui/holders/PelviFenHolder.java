/*
 * Shows one PelviFen search result in a swipeable row and lets the user open a map, place a call
 * or toggle the result as a favorite. bindItem fills the texts and the favorite box from
 * AppSession, and bindActions sends row, map and call clicks to the ItemActionListener with the
 * bound position. Toggling the box adds the item to the session's partners or removes it, then
 * notifies the application's favorites observable so that its observers can refresh.
 */
package app.ui.holders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import app.resources.ViewIds;
import app.util.StringUtils;

import com.selvivan.henner.core.activities.HennerApplication;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.pelviFen.PelviFen;

import java.util.List;

public class PelviFenHolder extends ActionItemHolder<PelviFen> {

    private final TextView nameText, addressText, phoneText;
    private final Button mapButton, callButton;
    private final CheckBox favoriteBox;
    private final Activity activity;

    public PelviFenHolder(View itemView, Context context) {
        super(itemView);
        // The context must be an Activity, or this cast fails; the activity is needed to reach the
        // application that holds the favorites observable.
        activity = (Activity) context;
        favoriteBox = itemView.findViewById(ViewIds.favoriteCheckbox);
        nameText = itemView.findViewById(ViewIds.pelviFenName);
        addressText = itemView.findViewById(ViewIds.pelviFenAddress);
        phoneText = itemView.findViewById(ViewIds.pelviFenPhone);
        mapButton = itemView.findViewById(ViewIds.mapButton);
        callButton = itemView.findViewById(ViewIds.callButton);
    }

    @Override
    public void bindActions(final ActionItemHolder.ItemActionListener listener, final int position) {
        getSwipeableContainerView().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listener.onItemClick(position, view);
            }
        });
        mapButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listener.onCustomAction(position, view, "mapGo");
            }
        });
        callButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listener.onCustomAction(position, view, "phoneCall");
            }
        });
    }

    @Override
    public void bindItem(List<PelviFen> items, int position) {
        PelviFen pelviFen = items.get(position);
        nameText.setText(pelviFen.getOrganismName());
        addressText.setText(pelviFen.getFormattedAddress());
        phoneText.setText(pelviFen.getPhone());

        if (AppSession.getInstance().getPrimaryBeneficiaryId() == null) {
            favoriteBox.setEnabled(false);
            favoriteBox.setVisibility(View.GONE);
        } else {
            favoriteBox.setEnabled(true);
            favoriteBox.setVisibility(View.VISIBLE);
            // The box shows whether the session already holds this PelviFen as a partner, so a
            // recycled row gets the right state.
            favoriteBox.setChecked(AppSession.getInstance().containsPartner(pelviFen));
            favoriteBox.setOnClickListener(favoriteClickListener(pelviFen));
        }
    }

    public View.OnClickListener favoriteClickListener(final PelviFen pelviFen) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox has already toggled when this runs, so isChecked is the state the
                // user just chose.
                CheckBox checkBox = (CheckBox) view;
                // fall back to the displayed address when the item has none of its own
                pelviFen.setAddress(StringUtils.isEmpty(pelviFen.getAddress()) ? addressText.getText().toString() : pelviFen.getAddress());
                if (checkBox.isChecked()) {
                    AppSession.getInstance().addPartner(pelviFen);
                } else {
                    AppSession.getInstance().removePartner(pelviFen);
                }
                ((HennerApplication) activity.getApplication()).getPelviFenFavoritesObservable().notifyChanged();
            }
        };
    }
}
