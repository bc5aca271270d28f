/*
 * Health screen with a swipeable pager of profiles, one page per stored health id, plus buttons
 * for the book, vaccines, treatments, allergies and profile editing. AppSession's customer name
 * holds the selected profile as the decimal string of that page's timestamp. It is set to the
 * first page during setup, to the selected page on swipe, and to the visible page before each
 * click. onResume rebuilds all views through setUpViews, then moves the pager back to the page
 * whose timestamp matches the stored value. A TabIndicator under the pager shows the current page.
 */
package app.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;

import java.util.List;

import app.adapters.ProfilePagerAdapter;
import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.analytics2.ScreenType;
import app.core.settings.UserPrefs;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;
import app.widgets.TabIndicator;

public class HealthPagerFragment extends BaseHealthFragment implements View.OnClickListener {

    /**
     * Replaced on every setUpViews; onClick and onResume read its timestamps to map pages to
     * profiles.
     */
    private ProfilePagerAdapter pagerAdapter;
    private View rootView;
    private ViewPager viewPager;
    /**
     * Kept so that a rebuild can detach the previous listener first; setUpViews runs on every
     * resume, and without this, listeners would pile up and each swipe would log once per resume.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public HealthPagerFragment() {
    }

    /**
     * Only a MainActivity2 host puts the next screen over its tabs; other hosts ignore it.
     */
    private void setScreenOverTabs(boolean b) {
        if (getContext() instanceof MainActivity2) {
            ((MainActivity2) getContext()).setScreenOverTabs(b);
        }
    }

    @Override
    public void setUpViews() {

        // rootView comes from onCreateView, so setUpViews must run after it, which onResume
        // guarantees.
        rootView.findViewById(ViewIds.f_health_pager_view_book).setOnClickListener(this);
        rootView.findViewById(ViewIds.f_health_pager_show_vaccine).setOnClickListener(this);
        rootView.findViewById(ViewIds.f_health_pager_show_long_treatment).setOnClickListener(this);
        rootView.findViewById(ViewIds.f_health_pager_show_allergy).setOnClickListener(this);
        rootView.findViewById(ViewIds.f_health_book_profile).setOnClickListener(this);

        viewPager = ((ViewPager) rootView.findViewById(ViewIds.f_health_pager_view_pager));
        pagerAdapter = new ProfilePagerAdapter(getChildFragmentManager(), getContext());
        viewPager.setAdapter(pagerAdapter);

        // The session is seeded with the first page only when no profile is chosen yet; get(0)
        // requires at least one timestamp whenever health ids exist.
        if (UserPrefs.getHealthIds().size() > 0 && AppSession.getInstance().getCustomerName() == null) {
            AppSession.getInstance().setCustomerName(String.valueOf(pagerAdapter.getTimestamps().get(0)));
        }

        // The limit equals the profile count, so every page stays alive; with 3 profiles, up to 3
        // pages on each side are kept. ViewPager treats any value below 1, including 0 for no
        // profiles, as 1.
        viewPager.setOffscreenPageLimit(UserPrefs.getHealthIds().size());

        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                AnalyticsTracker.logEvent(getContext(), ScreenType.Health.getLabel(), ActionType.Display.getLabel(),
                        "Changement de compte santé");
                // The position indexes the adapter's timestamps, so a swipe to page 2 with
                // timestamps [10, 20, 30] stores "30".
                AppSession.getInstance().setCustomerName(String.valueOf(pagerAdapter.getTimestamps().get(position)));
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);


        LinearLayout linearLayout = rootView.findViewById(ViewIds.f_health_pager_indicator);
        TabIndicator tabIndicator = new TabIndicator(getContext(), linearLayout, viewPager, ResourceIds.ic_page_indicator);
        // The dot count comes from the stored health ids, not from the adapter.
        tabIndicator.setPageCount(UserPrefs.getHealthIds().size());
        tabIndicator.build();

    }

    @Override
    public void onClick(View view) {
        // Re-reads the visible page before any button opens a screen, so the session matches the
        // page the user sees (building the pages moves the session to the first one).
        if (!pagerAdapter.getTimestamps().isEmpty()) {
            AppSession.getInstance().setCustomerName(String.valueOf(pagerAdapter.getTimestamps().get(viewPager.getCurrentItem())));
        }
        // Each branch does the same three steps: put the next screen over the tabs, log the click
        // under the Health screen, and ask the host activity to open the screen.
        if (view.getId() == ViewIds.f_health_pager_view_book) {
            setScreenOverTabs(true);
            AnalyticsTracker.logEvent(getContext(), ScreenType.Health.getLabel(), ActionType.Click.getLabel(),
                    "Voir mon carnet de santé");

            ((BaseHennerActivity)getActivity()).showHealthRecordFragment();

        } else if (view.getId() == ViewIds.f_health_pager_show_vaccine) {
            setScreenOverTabs(true);
            AnalyticsTracker.logEvent(getContext(), ScreenType.Health.getLabel(), ActionType.Click.getLabel(),
                    "Voir mes vaccins");
            ((BaseHennerActivity) getActivity()).showVaccineFragment();
        } else if (view.getId() == ViewIds.f_health_pager_show_long_treatment) {
            setScreenOverTabs(true);
            AnalyticsTracker.logEvent(getContext(), ScreenType.Health.getLabel(), ActionType.Click.getLabel(),
                    "Voir mes traitements");
            ((BaseHennerActivity) getActivity()).showTreatmentFragment();
        } else if (view.getId() == ViewIds.f_health_pager_show_allergy) {
            setScreenOverTabs(true);
            AnalyticsTracker.logEvent(getContext(), ScreenType.Health.getLabel(), ActionType.Click.getLabel(),
                    "Voir mes allergies");
            ((BaseHennerActivity) getActivity()).showAllergyFragment();
        } else if (view.getId() == ViewIds.f_health_book_profile) {
            setScreenOverTabs(true);
            AnalyticsTracker.logEvent(getContext(), ScreenType.Health.getLabel(), ActionType.Click.getLabel(),
                    "Voir mon profile");
            ((BaseHennerActivity) getActivity()).showHealthProfileEdit(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Kept for setUpViews; the unchecked cast on the next line requires a BaseHennerActivity
        // host.
        rootView = inflater.inflate(LayoutIds.fragment_health_pager, container, false);
        ((BaseHennerActivity) getContext()).setToolbarText(getString(ResourceIds2.health_cms_toast));

        if (getContext() instanceof MainActivity2) {
            ((MainActivity2) getContext()).setScreenOverTabs(true);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsTracker.logScreen(getActivity(), ScreenLabel.HealthReportMenuProfile.getLabel());

        // A new adapter, pager listener and indicator are built on every resume.
        setUpViews();

        // With any stored health id, setUpViews has already seeded this value, so it is null only
        // when there are no profiles and none was chosen before.
        if (AppSession.getInstance().getCustomerName() != null) {

            viewPager.setOffscreenPageLimit(UserPrefs.getHealthIds().size());
            viewPager.getAdapter().notifyDataSetChanged();

            // The session string must be a decimal number, or parsing throws.
            long preferenceId = Long.valueOf((AppSession.getInstance().getCustomerName()));
            List<Long> timestamps = ((ProfilePagerAdapter) viewPager.getAdapter()).getTimestamps();
            int i = 0;
            for (Long l : timestamps) {
                // The Long is unboxed against the primitive, so values compare numerically. For
                // example, timestamps [10, 20, 30] and session "20" select item 1. The first match
                // ends onResume, and no match leaves the pager on its current page.
                if (l == preferenceId) {
                    viewPager.setCurrentItem(i);
                    return;
                }
                i++;
            }
        }
    }
}
