/*
 * Supplies the pages of a titled pager. Each page is created on first request and cached in the
 * inherited fragments array, so later requests for that position return the same instance.
 * Positions 0 to 4 map to the dashboard, refund list, third page, health hub and delivery mode
 * fragments.
 */
package services;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.health.HealthHubHostFragment;
import app.resources.NavConfig;
import app.adapters.TitledPagerAdapter;
import app.account2.DeliveryModeFragment;
import app.dashboard.DashboardFragment;
import app.pages.ThirdPageFragment;
import com.selvivan.henner.fr.fragments.refund.HennerPlusRefundListFragment;

public class ServicesPagerAdapter extends TitledPagerAdapter {

    private final NavConfig navConfig;

    public ServicesPagerAdapter(Context context, FragmentManager fm, NavConfig navConfig) {
        super(context, fm);
        this.navConfig = navConfig;
    }

    @Override
    public Fragment getItem(int position) {
        // reuse the cached fragment when present
        Fragment fragment = this.fragments[position];
        if (fragment == null) {
            switch (position) {
                case 0:
                    new DashboardFragment();
                    fragment = new DashboardFragment();
                    break;
                case 1:
                    fragment = new HennerPlusRefundListFragment();
                    break;
                case 2:
                    fragment = new ThirdPageFragment();
                    break;
                case 3:
                    fragment = new HealthHubHostFragment();
                    break;
                case 4:
                    fragment = new DeliveryModeFragment();
                    break;
                // Any other position falls back to a dashboard, but the position must still lie
                // inside the fragments array, or the cache lookup throws.
                default:
                    fragment = new DashboardFragment();
                    break;
            }
        }


        // Writing back on every call leaves cached pages unchanged and fills the slot for newly
        // created ones.
        this.fragments[position] = fragment;
        return fragment;
    }
}
