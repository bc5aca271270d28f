/*
 * Supplies one ProfileCardFragment page per stored health profile id, ordered by the numeric value
 * of the id. Building a page first points the app session at that id, then reads the name, first
 * name and picture from UserPrefs into the fragment's arguments. After the last page is built, the
 * session is pointed back at the first id.
 */
package app.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.core.settings.UserPrefs;
import app.health.ProfileCardFragment;

import com.selvivan.henner.core.models.AppSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class ProfilePagerAdapter extends FragmentStatePagerAdapter {
    private final Context context;
    private Fragment[] fragments;
    private int fragmentCount;
    private List<Long> timestamps;

    public ProfilePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        loadTimestamps();
    }

    private void loadTimestamps() {
        // Each id must parse as a long, or NumberFormatException is thrown. Sorting gives
        // ascending order, so {"30","10","20"} becomes [10, 20, 30].
        Set<String> dates = UserPrefs.getHealthIds();
        this.timestamps = new ArrayList();
        for (String date : dates) {
            this.timestamps.add(Long.valueOf(Long.parseLong(date)));
        }
        Collections.sort(this.timestamps);
        // The fragment cache and page count are sized once here and do not follow later changes to
        // the stored ids.
        this.fragments = new Fragment[this.timestamps.size()];
        this.fragmentCount = this.timestamps.size();
    }

    @Override
    public Fragment getItem(int position) {
        UserPrefs.init(this.context, null);
        // Runs on every call, even when the fragment is cached, so the session customer name
        // changes each time a page is requested.
        AppSession.getInstance().setCustomerName(String.valueOf(this.timestamps.get(position)));
        if (this.fragments[position] == null) {
            String name = UserPrefs.getHealthName();
            String firstname = UserPrefs.getHealthFirstname();
            String picture = UserPrefs.getHealthPicture();
            Fragment tabFragment = new ProfileCardFragment();
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            bundle.putString("firstname", firstname);
            bundle.putString("picture", picture);
            tabFragment.setArguments(bundle);
            this.fragments[position] = tabFragment;
        }
        // Building the last page resets the session to the smallest id; with a single profile that
        // is the same id.
        if (position == this.fragmentCount - 1) {
            AppSession.getInstance().setCustomerName(String.valueOf(this.timestamps.get(0)));
        }
        return this.fragments[position];
    }


    @Override
    public int getCount() {
        return this.fragmentCount;
    }

    public List<Long> getTimestamps() {
        // Returns the live list, not a copy.
        return this.timestamps;
    }
}
