/*
 * Pages one chart fragment per dispatched-cares entry held in the session. The page count is read
 * once, at construction. Each page's fragment is built on first request, with the page index and
 * the amount flag as arguments, then cached in an array so later requests for that index return
 * the same instance.
 */
package app.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selvivan.henner.core.models.AppSession;
import refund.DispatchedCaresChartFragment;

class CaresPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    private final int pageCount;
    private final Fragment[] pageFragments;
    private final boolean amountNeeded;

    CaresPagerAdapter(FragmentManager fm, boolean amountNeeded) {
        super(fm);
        // Captured once, so later changes to the session list don't change the number of pages.
        pageCount = AppSession.getInstance().getDispatchedCares().size();
        pageFragments = new Fragment[pageCount];
        this.amountNeeded = amountNeeded;
    }

    @Override
    public Fragment getItem(final int i) {
        if (pageFragments[i] == null) {
            Fragment fragment = new DispatchedCaresChartFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("dispatchedCaresType", i);
            arguments.putBoolean("isAmountNeeded", amountNeeded);
            fragment.setArguments(arguments);
            pageFragments[i] = fragment;
        }

        return pageFragments[i];
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
