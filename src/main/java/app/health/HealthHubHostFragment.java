/*
 * Host container that, while its view is created, replaces the content of f_health_hub_container
 * with a HealthItemsFragment. It passes the current first-access flag from UserPrefs as an
 * argument. Inside an AuthentActivity the transaction is added to the back stack, so Back undoes
 * it; in other hosts it is not. It reports fragment number 3 and does nothing on updates.
 */
package app.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selvivan.henner.core.activities.AuthentActivity;
import com.selvivan.henner.core.activities.BaseHennerActivity;

import app.attachment.UpdatableFragment;
import app.core.settings.UserPrefs;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;

public class HealthHubHostFragment extends UpdatableFragment {

    private void addHealthHubFragment() {
        if (getContext() instanceof BaseHennerActivity) {
            ((BaseHennerActivity) getContext()).setToolbarText(getString(ResourceIds2.health_cms_toast));
        }
        FragmentManager fm = getFragmentManager();
        Fragment myFragment = new HealthItemsFragment();

        Bundle args = new Bundle();
        // The flag is read once, when the transaction is built, so the child gets a snapshot
        // rather than a live value.
        args.putBoolean("healthHubFragmentFirstAccess", UserPrefs.isHealthFirstAccess());

        myFragment.setArguments(args);
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(ViewIds.f_health_hub_container, myFragment,
                "healthHubFragment");
        // Only AuthentActivity hosts can pop back past the items list; elsewhere the replacement
        // is permanent.
        if (getContext() instanceof AuthentActivity) {
            fragmentTransaction.addToBackStack("healthHubFragment");
        }
        fragmentTransaction.commit();

    }

    @Override
    public int getFragmentNo() {
        return 3;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The child transaction is committed before this fragment's own layout is inflated and
        // returned.
        addHealthHubFragment();
        return inflater.inflate(LayoutIds.fragment_health_hub_host, container, false);
    }

    @Override
    public void onFragmentUpdate(int direction) {

    }
}
