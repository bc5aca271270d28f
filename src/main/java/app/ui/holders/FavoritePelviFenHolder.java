/*
 * Shows one saved PelviFen with its name, address and phone, plus a checkbox for removing it from
 * the session's partners. Every bound row starts checked. Unchecking removes the item from
 * AppSession and tells the FavoriteListener, while checking it again does nothing. Without a
 * primary beneficiary in the session, the box is disabled and hidden.
 */
package app.ui.holders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.listeners.FavoriteListener;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.pelviFen.PelviFen;

public class FavoritePelviFenHolder extends RecyclerView.ViewHolder {

    private final CheckBox favoriteBox;
    private final TextView titleText, addressText, subtitleText;
    
    public FavoritePelviFenHolder(View itemView) {
        super(itemView);
        favoriteBox = itemView.findViewById(ViewIds.favoriteCheckbox);
        titleText = itemView.findViewById(ViewIds.favoriteTitle);
        addressText = itemView.findViewById(ViewIds.favoriteAddress);
        subtitleText = itemView.findViewById(ViewIds.favoriteSubtitle);
    }

    /**
     * Only PelviFen items are bound. Any other type leaves the views as they were.
     */
    public void bindItem(Object item, FavoriteListener listener) {
        if (item instanceof PelviFen) {
            PelviFen pelvifen = (PelviFen) item;
            setTitle(pelvifen.getOrganismName());
            setAddress(pelvifen.getAddress());
            setSubtitle(pelvifen.getPhone());

            if (AppSession.getInstance().getPrimaryBeneficiaryId() == null) {
                favoriteBox.setEnabled(false);
                favoriteBox.setVisibility(View.GONE);
            } else {
                // Setting the listener on each bind replaces the one left by the item this row
                // showed before.
                favoriteBox.setOnClickListener(makeFavoriteListener(pelvifen, listener));
                favoriteBox.setChecked(true);
                favoriteBox.setEnabled(true);
                favoriteBox.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The checkbox has already toggled when onClick runs, so isChecked reports the new state; only
     * a change to unchecked has an effect.
     */
    protected View.OnClickListener makeFavoriteListener(final Object item, final FavoriteListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                if (!checkBox.isChecked()) {
                    AppSession.getInstance().removePartner(item);
                    listener.onFavoriteRemoved();
                }
            }
        };
    }

    public void setSubtitle(String restriction) {
        subtitleText.setText(restriction);
    }

    public void setTitle(String organismName) {
        titleText.setText(organismName);
    }

    public void setAddress(String address) {
        addressText.setText(address);
    }
}
