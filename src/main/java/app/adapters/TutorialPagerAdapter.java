package app.adapters;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.attachment.TutorialStepFragment;

/**
 * The four first-launch tutorial pages. Each page is a TutorialStepFragment that receives its
 * step number in the "position" argument.
 */
public class TutorialPagerAdapter extends FragmentStatePagerAdapter {

    private static final int STEP_COUNT = 4;

    public TutorialPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new TutorialStepFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getCount() {
        return STEP_COUNT;
    }
}
