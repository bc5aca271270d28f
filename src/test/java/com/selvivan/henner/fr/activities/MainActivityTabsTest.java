package com.selvivan.henner.fr.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.core.settings.UserPrefs;
import app.resources.AppNavigator;
import app.resources.ViewIds;
import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.material.tabs.TabLayout;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.referenceTable.ReferenceTable;
import com.selvivan.henner.core.models.user.Beneficiary;

import java.lang.reflect.Method;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import dornedex.DorneDexFragment;
import services.ServicesPagerAdapter;

/**
 * After a log-in (a member with one beneficiary, selected, a reference table and a stored language), the main
 * screen starts with its five tabs, and the activity's AppNavigator puts the screen it names into the container.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {

    @Test
    public void mainScreenShowsFiveTabsAndNavigatorFillsTheContainer() throws Exception {
        Beneficiary member = LoganSquare.parse("{\"identifiant\":\"1001\",\"nom\":\"MARTIN\",\"prenom\":\"Paul\","
                + "\"codeLienParente\":\"AF\",\"dateNaissance\":\"1980-01-02T00:00:00\"}", Beneficiary.class);
        AppSession session = AppSession.getInstance();
        session.setMemberNumber("123456");
        session.registerBeneficiariesAndContracts(Collections.singletonList(member), Collections.emptyList());
        session.setBeneficiaries(Collections.singletonList(member));
        session.setSelectedBeneficiaryId("1001");
        session.setReferenceTable(new ReferenceTable());
        UserPrefs.init(RuntimeEnvironment.getApplication(), null);
        UserPrefs.setDefaultLanguage("fr");
        UserPrefs.setDefaultBeneficiaryId("1001");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        ViewPager pager = activity.getViewPager();
        assertTrue(pager.getAdapter() instanceof ServicesPagerAdapter);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(5, ((TabLayout) activity.findViewById(ViewIds.tab_layout)).getTabCount());

        Method getNavigator = activity.getClass().getSuperclass().getSuperclass().getSuperclass()
                .getDeclaredMethod("getNavigator");
        getNavigator.setAccessible(true);
        AppNavigator navigator = (AppNavigator) getNavigator.invoke(activity);
        navigator.openSettings();
        ShadowLooper.idleMainLooper();
        activity.getSupportFragmentManager().executePendingTransactions();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        assertEquals(DorneDexFragment.class, shown.getClass());
    }
}
