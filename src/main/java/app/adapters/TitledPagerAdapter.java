/*
 * Abstract fragment pager whose page count and titles come from the tabTitles string array
 * resource. It holds an array of fragment slots of the same length, which subclasses fill and
 * expose through getFragments.
 */
package app.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.resources.Arrays2;

public abstract class TitledPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    final String[] titles;
    protected final Fragment[] fragments;
    private final int titleCount;

    public TitledPagerAdapter(Context context, FragmentManager fm) {
        // In FragmentPagerAdapter, 1 is the behavior value under which only the current fragment
        // is resumed.
        super(fm, 1);
        titles = context.getResources().getStringArray(Arrays2.tabTitles);
        titleCount = titles.length;
        fragments = new Fragment[titleCount];
    }

    @Override
    public int getCount() {
        return titleCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * Returns the live array, so callers see and can replace the fragments the subclass stores.
     */
    public Fragment[] getFragments() {
        return fragments;
    }

}
