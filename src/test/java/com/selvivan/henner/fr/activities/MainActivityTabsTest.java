package com.selvivan.henner.fr.activities;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import app.resources.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import dornedex.DorneDexFragment;
import fr.henner.Member;

/**
 * After a log-in, the main screen's AppNavigator puts the screen it names into the fragment container.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {

    @Test
    public void navigatorFillsTheContainer() throws Exception {
        MainActivity activity = Member.logIn();

        Member.navigator(activity).openSettings();
        ShadowLooper.idleMainLooper();
        activity.getSupportFragmentManager().executePendingTransactions();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        assertEquals(DorneDexFragment.class, shown.getClass());
    }
}
