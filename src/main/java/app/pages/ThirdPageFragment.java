package app.pages;

import java.util.ArrayList;

import com.selvivan.henner.core.models.AppSession;

import listeners.NetworkCareListener;
import pelvifen.ui.PelviFenFavoritesFragment;
import services.ServicesAdapter;

/**
 * Tab 2, the care network: the partner services card on top of the member's favourite
 * professionals, refreshed like the favourites page it extends.
 */
public class ThirdPageFragment extends PelviFenFavoritesFragment implements NetworkCareListener {

    private ServicesAdapter servicesAdapter;

    @Override
    protected void setupAdapter() {
        // The adapter gets a copy of the session list, not the list itself.
        servicesAdapter = new ServicesAdapter(getContext(),
                new ArrayList<>(AppSession.getInstance().getPartners()),
                this);
        setupLinearRecyclerView(recyclerView, servicesAdapter);
    }

    @Override
    protected void refreshFavorites() {
        servicesAdapter.setItems(new ArrayList<>(AppSession.getInstance().getPartners()));
    }

    @Override
    public void onFavoriteRemoved() {
        refreshFavorites();
    }
}
