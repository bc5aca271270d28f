/*
 * Abstract host activity for a tabbed main screen. A ViewPager with a TabLayout shows the
 * top-level pages, and detail screens are pushed over them into a fragment container as back stack
 * entries named by the TAG constants. setScreenOverTabs switches between the two modes: true shows
 * the action bar, sets the pushed flag and hides the pager and tabs, and false reverses all three.
 * onBackPressed reads that flag to choose between back stack handling and moving the task to the
 * back. onCreate binds the views, injects dependencies, builds the pager, picks the beneficiary,
 * then opens the first tab, a deep link or the beneficiary picker. Subclasses supply the pager
 * adapter, the contract details screen and the login redirect, while a single loading overlay is
 * driven both by showProgress and by the per-tag map in setTagEnabled.
 */
package com.selvivan.henner.core.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.contract.termination.BankDetailsFragment;
import app.contract.termination.BaseBeneficiaryFragment;
import app.contract.termination.BeneficiariesFragment;
import app.contract.termination.FingerprintSettingsFragment;
import app.contract.termination.HealthSettingsFragment;
import app.contract.termination.MyDocumentsFragment;
import app.contract.termination.RefundsFragment;
import account.SelectBeneficiaryFragment;
import app.contract.termination.SettingsFragment;
import app.contract.termination.ThirdPartyCardFragment;
import app.adapters.TitledPagerAdapter;
import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.analytics2.ScreenType;
import app.api.BeApiClient;
import app.api.Callback;
import app.api.HennerNetApi;
import app.attachment.AttachmentFragment;
import app.attachment.UpdatableFragment;
import app.callbacks.SessionListener;
import app.callbacks.UserInfoReporter;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.contract.Bill;
import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.contract.Document;
import com.selvivan.henner.core.models.messaging.Message;
import com.selvivan.henner.core.models.refund.Refund;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.network.request.AffiliateCertificateRequest;
import com.selvivan.henner.core.network.response.BeneficiaryDetailsResponse;
import com.selvivan.henner.core.ui.refund.list.RefundListFragment;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.processphoenix.ProcessPhoenix;
import app.cookies.CookieManagementHelper;
import app.cookies.CookieSettingsFragment;
import app.cookies.CookieSetupManagement;
import app.dashboard2.DashboardFragment;
import app.refund.decompte.JalvaRioRepository;
import deeplink.DeepLinkAction;
import deeplink.DeepLinkRouter;
import deeplink.DeepLinkScreen;
import app.model.demands.MessagingAttachmentFragment;
import app.model.demands.DemandCategory;
import app.model.demands.DemandFormFragment;
import app.model.demands.DemandListFragment;
import app.model.demands.MessagingFragment;
import demands.MyDemandsFragment;
import app.health.HealthHubHostFragment;
import app.info.FaqDetailsFragment;
import app.info.FaqFragment;
import app.info.GlossaryFragment;
import app.info.InformationFragment;
import app.injection.InjectionHelper;
import loaders.ContractCallback;
import loaders.GenericItemCallback;
import navigation.NavigationHost;
import pelvifen.ui.PelviFenFavoritesFragment;
import app.reference.SpecialityLoader;
import refund.DispatchCaresDetailsFragment;
import refund.DispatchCaresFragment;
import refund.RefundDetailsFragment;
import app.reimbursement.ObradexManager;
import app.reimbursement.RefundRepository;
import app.resources.DebugView;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.resources.ScreenControls;
import app.resources.ViewIds;
import app.core.settings.FileUtils;
import app.core.settings.UserPrefs;
import utils.ViewAnimations;

import java.security.AccessController;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import javax.inject.Inject;
import app.util.StringUtils;

/**
 * The activity is itself the page change listener, so setupViewPager registers it on the pager and
 * onPageSelected then runs for every tab switch. The navigation and screen control interfaces are
 * served by the show and open methods below. Most of them commit a replace transaction whose tag
 * also names the back stack entry.
 */
public abstract class MainActivity2 extends SessionActivity implements ViewPager.OnPageChangeListener, NavigationHost, DebugView,
        ScreenControls {

    private static final String TAG_FINGERPRINT_SETTING_FRAGMENT = "fingerprintSetting";

    /**
     * handleBackPress compares this name with the top back stack entry, and handleBackStackPop
     * compares it with the bottom one. While no health ids are saved, leaving this screen returns
     * to the first entry or to the health page.
     */
    private static final String TAG_HEALTH_PROFILE_EDIT_FRAGMENT = "healthProfileEditFragment";

    /**
     * showDefaultHealthCgu passes this name to showHealthCgu. When it names the bottom back stack
     * entry, both back handlers return straight to the tabs instead of popping a single step.
     */
    private static final String TAG_HEALTH_CGU = "healthCGUTag";

    private static final String TAG_CONTRIBUTION_REQUESTS_FRAGMENT = "contributionRequestsFragment";

    private static final String TAG_MY_DOCUMENTS_FRAGMENT = "myDocumentsFragment";

    private static final String TAG_USER_PROFILE_FRAGMENT = "userProfileFragment";

    private static final String TAG_DISPATCHED_CARES_FRAGMENT = "dispatchedCaresFragment";

    private static final String TAG_DISPATCHED_CARES_DETAILS_FRAGMENT = "dispatchedCaresDetailsFragment";

    private static final String TAG_REFUND_DETAILS_FRAGMENT = "refundDetailsFragment";

    private static final String TAG_BENEFICIARIES_DETAILS_FRAGMENT = "beneficiariesDetailsFragment";

    private static final String TAG_CONTENT_FRAGMENT = "informationFragment";

    private static final String TAG_FORM_FRAGMENT = "formTestFragment";

    private static final String TAG_MY_DEMANDS_FRAGMENT = "myDemandsFragment";

    private static final String TAG_MY_DEMANDS_LIST_FRAGMENT = "myDemandsListFragment";

    private static final String TAG_FAQ_FRAGMENT = "faqFragment";

    private static final String TAG_GLOSSARY_FRAGMENT = "glossaryFragment";

    private static final String TAG_FAQ_DETAILS_FRAGMENT = "faqDetailsFragment";

    /**
     * When this is the only back stack entry, back does not pop it. The activity finishes, session
     * user data is reset and the login screen is opened.
     */
    private static final String TAG_SELECT_BENEFICIARY_FRAGMENT = "selectBeneficiaryFragment";

    /**
     * handleBackPress pops an entry with this name only after the attachment fragment found under
     * the same tag reports valid fields.
     */
    private static final String TAG_ATTACHMENT_FRAGMENT = "AttachmentFragment";

    private static final String TAG_MESSAGING_ATTACHMENT_FRAGMENT = "MessagingAttachmentFragment";

    private static final String TAG_MESSAGING_FRAGMENT = "messagingFragment";

    private static final String TAG_SETTINGS_FRAGMENT = "settingsFragment";

    private static final String TAG_SHORTCUT_ACCESSES = "shortcutAccesses";

    /**
     * Like TAG_HEALTH_CGU, these two names are matched against the bottom back stack entry. A
     * stack of one or two entries that starts with either of them is cleared in one step.
     */
    private static final String TAG_NEWS_CGU = "newsCGUFragment";

    private static final String TAG_QUIZZ_CGU = "quizzCGUFragment";

    private static final String TAG_ACTIVATE_HEALTH = "activateHealthFragment";

    /**
     * When a map or list entry is on top, back pops down to the categories entry without the
     * inclusive flag.
     */
    private static final String TAG_NETWORK_CARE_MAP_FRAGMENT = "pelviFenMapFragment";

    private static final String TAG_NETWORK_CARE_LIST_FRAGMENT = "pelviFenListFragment";

    private static final String TAG_NETWORK_CARE_CATEGORIES_FRAGMENT = "pelviFenCategoriesFragment";

    private static final String TAG_COOKIE_FRAGMENT = "CookiePersonalizationFragment";

    /**
     * Static, so it lasts as long as the process: false after a fresh process start, and true once
     * onCreate has taken its normal branch. A saved state seen while it is still false means the
     * activity was recreated in a new process, and onCreate restarts the app instead.
     */
    private static boolean hasBeenRestarted = false;

    /**
     * Stays null until setupViewPager finds main_content. getCurrentFragment and handleBackPress
     * check it for null, while selectTab and handleBackStackPop call it directly.
     */
    private ViewPager viewPager;

    /**
     * Created through createPagerAdapter only while null, so a second setupViewPager reuses the
     * same adapter.
     */
    private TitledPagerAdapter pagerAdapter;

    private FrameLayout loadingLayout;

    private CustomFontTextView headerSubtitle;

    /**
     * Holds a loading flag for each caller tag and is kept up to date by setTagEnabled. The
     * overlay should be visible while any value is true. clearLoadingState empties the map on
     * every resume.
     */
    private final HashMap<String, Boolean> isLoadingHashMap = new HashMap<>();

    /**
     * The injected fields are filled by the injection call in onCreate, which runs after
     * super.onCreate. onResume, the API callbacks and the cookie click handlers read them.
     */
    @Inject
    CookieManagementHelper consentStore;

    @Inject
    CookieSetupManagement bannerManager;

    @Inject
    SpecialityLoader refreshManager;

    @Inject
    SessionListener screenTracker;

    @Inject
    private RefundRepository cacheManager;

    @Inject
    private UserInfoReporter analyticsTracker;

    @Inject
    private ObradexManager accountManager;

    @Inject
    private JalvaRioRepository syncManager;

    /**
     * Preferences are reopened with a null name before the health flags are read. With access
     * granted, an empty health id list pushes the profile edit screen over the tabs with true,
     * whether or not this is the first access. A non-empty list changes nothing. Without access,
     * the default health terms screen is shown.
     */
    private void redirectToHealth() {
        UserPrefs.init(this,
                null);

        if (UserPrefs.isHealthAccessGranted()) {

            if (UserPrefs.isHealthFirstAccess() && UserPrefs.getHealthIds()
                    .isEmpty()) {
                setScreenOverTabs(true);
                showHealthProfileEdit(true);
            } else if (UserPrefs.getHealthIds()
                    .isEmpty()) {
                setScreenOverTabs(true);
                showHealthProfileEdit(UserPrefs.getHealthIds()
                        .isEmpty());
            }
        } else {
            showDefaultHealthCgu();
        }
    }

    /**
     * Loads the selected contract first, then a key-value item whose code is sent as the
     * certificate language. Each step stops with the progress hidden when its input is missing: a
     * null contract, an empty contract id or a null item. Progress is shown only when both are
     * present, just before the request, and requestAffiliateCertificate hides it on either
     * outcome.
     */
    private void loadAffiliateCertificate() {

        AnalyticsTracker.logScreen(this,
                ScreenLabel.AffiliateCertificate.getLabel());

        new ContractCallback() {
            @Override
            public void onContractLoaded(final Contract selectedContract) {
                if (selectedContract != null && !StringUtils.isEmpty(selectedContract
                        .getContractId())) {

                    // Nested so the language item is loaded only after a usable contract. It
                    // captures selectedContract for the request.
                    new GenericItemCallback() {
                        @Override
                        public void onItemLoaded(final GenericKeyValueItem genericItem) {
                            if (genericItem == null) {
                                showProgress(false);
                            } else {
                                showProgress(true);
                                requestAffiliateCertificate(selectedContract.getContractId(),
                                        genericItem.getCode());
                            }
                        }
                    }.load(MainActivity2.this);
                } else {
                    showProgress(false);
                }
            }
        }.load(this);
    }

    /**
     * Maps the pager position to an analytics label, using the same positions as styleTabIcons: 1
     * refunds, 2 the PelviFen label, 3 health home, 4 account, and 0 or any other value home. The
     * label is logged once as a screen view and once as a tab bar click event.
     */
    private void trackTabSelected(final int position) {
        String screenLabel;
        switch (position) {
            case 1:
                screenLabel = ScreenLabel.Refunds.getLabel();
                break;
            case 2:
                screenLabel = ScreenLabel.PelviFen.getLabel();
                break;
            case 3:
                screenLabel = ScreenLabel.HealthHome.getLabel();
                break;
            case 4:
                screenLabel = ScreenLabel.Account.getLabel();
                break;
            default:
                screenLabel = ScreenLabel.Home.getLabel();
                break;
        }

        AnalyticsTracker.logScreen(this,
                screenLabel);

        AnalyticsTracker.logEvent(this,
                ScreenType.TabBar.getLabel(),
                ActionType.Click.getLabel(),
                screenLabel);
    }

    /**
     * HOME, REIMBURSMENTS and HEALTH_HOME select tabs 0, 1 and 3. MYDEMANDS and HEALTH_BOOK open
     * their own screens. Any other screen value is ignored without a message.
     */
    private void navigateToScreen(final DeepLinkScreen screen) {
        switch (screen) {
            case HOME:
                selectTab(0);
                break;
            case REIMBURSMENTS:
                selectTab(1);
                break;
            case MYDEMANDS:
                openMyDemands();
                break;
            case HEALTH_BOOK:
                routeToHealthBook(this);
                break;
            case HEALTH_HOME:
                selectTab(3);
                break;
            default:
                break;
        }
    }

    /**
     * Empties the per-tag map and hides the overlay at once, without the animated helper. Flags
     * left over from before a pause therefore do not keep the overlay up.
     */
    private void clearLoadingState() {
        isLoadingHashMap.clear();
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * The session and the selected beneficiary are captured once, so both callbacks report the
     * beneficiary that was selected at call time. Each path sends the user id. It stores the full
     * profile only when isHennerPlusOrMyHenner is true and analytics consent is given, and clears
     * stored info when that is true and consent is refused. The error path passes an empty string
     * where the result path passes a flag derived from the details code, and a null result does
     * nothing.
     */
    private void loadBeneficiaryDetails() {
        final AppSession session = AppSession.getInstance();
        final Beneficiary currentBeneficiary = session.getSelectedBeneficiary();

        HennerNetApi.getInstance(this)
                .getBeneficiaryDetails(new Callback<BeneficiaryDetailsResponse>() {

                    @Override
                    public void onError(final int code, final String message) {

                        analyticsTracker.sendUserId(currentBeneficiary.getIdentifier());

                        if (bannerManager
                                .isHennerPlusOrMyHenner() && consentStore
                                .isAnalyticsAccepted()) {

                            analyticsTracker.saveUserInfo(currentBeneficiary.getIdentifier(),
                                    currentBeneficiary.getFirstName(),
                                    currentBeneficiary.getLastName(),
                                    currentBeneficiary.getCivilityLabel(),
                                    currentBeneficiary.getCivilityCode(),
                                    currentBeneficiary.getBirthDate()
                                            .toDate(),
                                    session.hasActiveContract(),
                                    session.getBeneficiaryCount(),
                                    session.hasAdultBeneficiary(),
                                    session.hasBeneficiaryWithAttribute(),
                                    session.getContractIds(),
                                    "",
                                    session.joinContractNames().toString(),
                                    session.getSelectedBeneficiary()
                                            .getSocialWelfare()
                                            .getCode());

                        }

                        if (bannerManager
                                .isHennerPlusOrMyHenner() && !consentStore
                                .isAnalyticsAccepted()) {
                            analyticsTracker.clear();
                        }
                    }

                    @Override
                    public void onResult(final BeneficiaryDetailsResponse result,
                                         final String message) {

                        if (result != null) {
                            analyticsTracker.sendUserId(currentBeneficiary.getIdentifier());

                            if (bannerManager
                                    .isHennerPlusOrMyHenner() && consentStore
                                    .isAnalyticsAccepted()) {

                                // The flag argument is "1" when the details code equals "AE" and
                                // "0" otherwise. Objects.equals gives "0" for a null code rather
                                // than throwing.
                                analyticsTracker
                                        .saveUserInfo(currentBeneficiary.getIdentifier(),
                                                currentBeneficiary.getFirstName(),
                                                currentBeneficiary.getLastName(),
                                                currentBeneficiary.getCivilityLabel(),
                                                currentBeneficiary.getCivilityCode(),
                                                currentBeneficiary.getBirthDate()
                                                        .toDate(),
                                                session.hasActiveContract(),
                                                session.getBeneficiaryCount(),
                                                session.hasAdultBeneficiary(),
                                                session.hasBeneficiaryWithAttribute(),
                                                session.getContractIds(),
                                                Objects
                                                        .equals(result.getDetails()
                                                                        .getCode(),
                                                                "AE") ? "1" : "0",
                                                session.joinContractNames().toString(),
                                                session.getSelectedBeneficiary()
                                                        .getSocialWelfare()
                                                        .getCode());
                            }

                            if (bannerManager
                                    .isHennerPlusOrMyHenner() && !consentStore
                                    .isAnalyticsAccepted()) {
                                analyticsTracker.clear();
                            }
                        }
                    }
                });
    }

    /**
     * Looks up the pager and tab layout by id each time instead of using the viewPager field, and
     * skips either one that is absent. Afterwards, if the current page is a refund list, its
     * onResume is called directly.
     */
    private void setViewPagerVisible(final boolean visible) {
        final ViewPager viewPager = findViewById(ViewIds.view_pager);
        final TabLayout tabLayout = findViewById(ViewIds.tab_layout);

        if (viewPager != null) {
            viewPager.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        if (tabLayout != null) {
            tabLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        final Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof RefundListFragment) {
            currentFragment.onResume();
        }
    }

    /**
     * Sends the contract id and language. On result it logs the send event, hides progress and
     * builds an open-file intent from the document's content and content type. If no installed app
     * can handle that intent, startActivity throws ActivityNotFoundException and an error dialog
     * is shown instead. On error only the progress is hidden, with no message.
     */
    private void requestAffiliateCertificate(final String contractId, final String language) {
        final AffiliateCertificateRequest request = new AffiliateCertificateRequest(contractId,
                language);
        HennerNetApi.getInstance(this)
                .getAffiliateCertificate(request, new Callback<Document>() {
                    @Override
                    public void onResult(final Document result, final String message) {

                        AnalyticsTracker.logEvent(MainActivity2.this.getBaseContext(),
                                ScreenType.AffiliateCertificate.getLabel(),
                                ActionType.Send.getLabel(),
                                "Demande Certificat");

                        showProgress(false);
                        final Intent intent = FileUtils
                                .getOpenFileIntent(MainActivity2.this,
                                        result.getContent(),
                                        result.getContentType());
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException anfe) {
                            showErrorDialog(getString(ResourceIds2.error_no_app_to_open_file));
                        }

                    }

                    @Override
                    public void onError(final int errorCode, final String errorMessage) {
                        showProgress(false);
                    }
                });
    }

    /**
     * Finds the visible page under the tag FragmentPagerAdapter gives its pages, built from the
     * pager's view id and the current item. For example, item 1 gives "android:switcher:" + id +
     * ":1". Returns null before setupViewPager has run or when no fragment carries that tag.
     */
    private Fragment getCurrentFragment() {
        if (viewPager == null) {
            return null;
        }

        return getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + ViewIds.view_pager + ":" + viewPager
                        .getCurrentItem());
    }

    /**
     * Resolves the URI to an action first, and a null action shows the unhandled message.
     * FIND_PROFESSIONAL opens the map for the first provider id only, and shows the unhandled
     * message when no id is parsed. DISPLAY resolves a screen and hands it to navigateToScreen.
     * Any other action does nothing.
     */
    private void handleDeepLink(final Uri uri) {
        final DeepLinkAction type = DeepLinkRouter.resolveAction(uri,
                this);

        if (type == null) {
            DeepLinkRouter.showUnhandled(this);
            return;
        }

        switch (type) {
            case FIND_PROFESSIONAL:
                final String[] ids = DeepLinkRouter.parseProviderIds(uri);

                if (ids.length > 0) {
                    openPelviFenMap(ids[0]);
                } else {
                    Log.e("henner.main", "Can't find provider ID in URI: " + uri);
                    DeepLinkRouter.showUnhandled(this);
                }
                break;
            case DISPLAY:
                final DeepLinkScreen screen = DeepLinkRouter.resolveScreen(uri,
                        this);

                if (screen == null) {
                    Log.e("henner.main", "Unhandled screen in URI: " + uri);
                    DeepLinkRouter.showUnhandled(this);
                    return;
                }

                navigateToScreen(screen);
                break;
            default:
                break;
        }
    }

    /**
     * Clears the certificate languages, so that loadAffiliateData fetches them again, along with
     * the session, account, refund and sync caches. The activity then finishes and restarts its
     * own intent with reloadDataToCurrentLanguage set. onCreate reads that extra to reload
     * reference data and beneficiaries and to reset the API client.
     */
    @Override
    public void reloadApp() {
        AppSession.getInstance()
                .setCertificateLanguages(null);

        AppSession.clearCaches();
        accountManager.reset();
        cacheManager.invalidateRefundCache();
        syncManager.clearCache();

        finish();

        // The extra is put on the current intent, which is the one last passed to onNewIntent if
        // there was one, because that method calls setIntent.
        getIntent().putExtra("reloadDataToCurrentLanguage",
                true);
        startActivity(getIntent());
    }

    /**
     * Gives each tab an icon by position, and position 0 or any position above 4 gets the home
     * icon. A tab slot that returns null is skipped.
     */
    protected void styleTabIcons(final TabLayout tabLayout) {

        for (int i = 0; i < tabLayout.getTabCount(); i++) {

            final int resId;
            switch (i) {
                case 1:
                    resId = ResourceIds.ic_tab_refunds;
                    break;
                case 2:
                    resId = ResourceIds.ic_tab_network_care;
                    break;
                case 3:
                    resId = ResourceIds.ic_tab_health;
                    break;
                case 4:
                    resId = ResourceIds.ic_tab_account;
                    break;
                default:
                    resId = ResourceIds.ic_tab_home;
            }

            final TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setIcon(resId);
            }
        }
    }

    /**
     * Every form starts with an empty attachment list and no profile in the session, so nothing
     * from an earlier form carries over. The arguments are the contract label, both title resource
     * ids, the previous message id and the form content stored as a serializable.
     * TAG_FORM_FRAGMENT serves as both the fragment tag and the back stack name.
     */
    protected void showFormFragment(final Fragment fragmentForm,
                                    final String formContent,
                                    final String selectedContract,
                                    final long originalIdentifier,
                                    final int titleRes,
                                    final int formTitleRes) {
        setScreenOverTabs(true);
        AppSession.getInstance()
                .getAttachments()
                .clear();

        AppSession.getInstance()
                .setProfile(null);
        final FragmentManager manager = getSupportFragmentManager();

        final Bundle args = new Bundle();

        args.putString("labelSelectedContract",
                selectedContract);

        args.putInt("resIdCategoryTitle",
                titleRes);
        args.putInt("resIdFormTitle",
                formTitleRes);
        args.putLong("identifiantMessagePrecedent",
                originalIdentifier);
        args.putSerializable("jsonUri",
                formContent);

        fragmentForm.setArguments(args);

        final FragmentTransaction transaction = manager.beginTransaction();

        // The screens the navigator shows (the e-claim steps) are drawn over fragment_container: a
        // form opened from one takes its place, in front, and that screen comes back when it closes.
        transaction.replace(manager.findFragmentById(ViewIds.fragmentContainer) != null
                        ? ViewIds.fragmentContainer : ViewIds.fragment_container,
                fragmentForm,
                TAG_FORM_FRAGMENT);
        transaction.addToBackStack(TAG_FORM_FRAGMENT);
        toolbarLabel.setText(getString(ResourceIds2.title_form));
        // commitAllowingStateLoss lets the push go ahead even after the activity state has been
        // saved. A transaction committed that way can be lost if the activity is then recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Does nothing when main_content is absent. Otherwise it registers the adapter together with
     * this activity as page listener, links the tab layout to the pager, gives the tabs their
     * icons and makes both the tabs and the main content visible.
     */
    protected void setupViewPager() {
        final LinearLayout mainContentLayout = findViewById(ViewIds.main_content);
        if (mainContentLayout != null) {
            viewPager = mainContentLayout.findViewById(ViewIds.view_pager);
            if (pagerAdapter == null) {
                pagerAdapter = createPagerAdapter();
            }

            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(this);
            // The pager must be set up here before getCurrentFragment, refreshTabFragments and
            // selectTab can work. If main_content is missing, viewPager stays null.
            viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
            final TabLayout tabLayout = mainContentLayout
                    .findViewById(ViewIds.tab_layout);
            tabLayout.setupWithViewPager(viewPager);
            styleTabIcons(tabLayout);
            tabLayout.setVisibility(View.VISIBLE);
            mainContentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Without an action bar, neither the bar nor the pushed flag changes, but the pager and tabs
     * are still shown or hidden. Leaving over-tabs mode hides the bar and clears the flag, so
     * onBackPressed then takes the minimise path.
     */
    @Override
    public void setScreenOverTabs(final boolean overTabs) {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (overTabs) {
                actionBar.show();
                setScreenPushed(true);
                // Over the tabs, a tap on the toolbar title acts as back, like the listener set in
                // onCreate.
                toolbarLabel
                        .setOnClickListener(
                                v -> onBackButtonSecondClick(
                                        v));
            } else {
                actionBar.hide();
                setScreenPushed(false);
            }
        }

        setViewPagerVisible(!overTabs);
    }

    /**
     * Switches to over-tabs mode only when the superclass reports a successful open. On false the
     * tabs are left as they were.
     */
    @Override
    protected boolean openPelviFenMap(final String providerId) {
        if (super.openPelviFenMap(providerId)) {
            setScreenOverTabs(true);
            return true;
        }

        return false;
    }

    @Override
    public void openLanguageScreen(final boolean displayBackgroundImage) {
        setScreenOverTabs(true);
        showLanguageFragment(displayBackgroundImage);
    }

    /**
     * onBackPressed calls this while a screen is pushed. A refund list or dashboard on the current
     * page is resumed first. On the health hub page the stack goes to handleBackStackPop. On any
     * other page, preferences are reopened for the selected beneficiary when one is set, and the
     * back stack size selects the case: more than one entry, exactly one, or none.
     */
    protected void handleBackPress() {

        final FragmentManager manager = getSupportFragmentManager();
        final Fragment fragment = getCurrentFragment();

        if (fragment instanceof RefundListFragment || fragment instanceof DashboardFragment) {
            fragment.onResume();
        }

        // The check uses what the adapter's getItem returns for the current position, not the
        // fragment found under the pager tag.
        if (viewPager != null && pagerAdapter
                .getItem(viewPager.getCurrentItem()) instanceof HealthHubHostFragment) {
            handleBackStackPop(manager);

        } else {
            if (StringUtils.isNotEmpty(AppSession.getInstance()
                    .getSelectedBeneficiaryId())) {
                UserPrefs.init(this,
                        getPackageName() + AppSession.getInstance()
                                .getSelectedBeneficiaryId());
            }

            // With several entries, back returns to the current tab, clearing the whole stack, in
            // two cases: health terms at the bottom, or news or quiz terms at the bottom with
            // exactly one entry above. For example, [newsCGUFragment, X] leads to selectTab, while
            // a third entry makes it fall through to the checks on the top entry.
            if (manager.getBackStackEntryCount() > 1) {
                if (viewPager != null && TAG_HEALTH_CGU.equals(manager.getBackStackEntryAt(0)
                        .getName())) {
                    selectTab(viewPager.getCurrentItem());
                } else if (viewPager != null && manager.getBackStackEntryCount() == 2 && (TAG_NEWS_CGU
                        .equals(manager.getBackStackEntryAt(0)
                                .getName()) || TAG_QUIZZ_CGU
                        .equals(manager.getBackStackEntryAt(0)
                                .getName()))) {
                    selectTab(viewPager.getCurrentItem());
                } else if (TAG_NETWORK_CARE_MAP_FRAGMENT
                        .equals(manager.getBackStackEntryAt(
                                manager.getBackStackEntryCount() - 1).getName()) || TAG_NETWORK_CARE_LIST_FRAGMENT
                        .equals(manager.getBackStackEntryAt(
                                manager.getBackStackEntryCount() - 1).getName())) {

                    // Flag 0 keeps the categories entry itself, so the categories screen is what
                    // remains on top.
                    manager.popBackStackImmediate(TAG_NETWORK_CARE_CATEGORIES_FRAGMENT,
                            0);

                } else if (TAG_ATTACHMENT_FRAGMENT
                        .equals(manager.getBackStackEntryAt(
                                manager.getBackStackEntryCount() - 1).getName())) {

                    final AttachmentFragment fragment2 =
                            (AttachmentFragment) manager
                                    .findFragmentByTag(TAG_ATTACHMENT_FRAGMENT);
                    // Back leaves the attachment screen only when validateFields returns true.
                    // Otherwise nothing is popped and the screen stays.
                    if (fragment2.validateFields()) {

                        hideKeyboard();
                        manager.popBackStackImmediate();
                    }
                } else {
                    manager.popBackStackImmediate();
                }

            } else if (manager.getBackStackEntryCount() == 1) {
                // A sole select-beneficiary entry makes back end the session: the activity
                // finishes, user data is reset and login is opened. Any other sole entry is popped
                // inclusively. In both cases the tabs are shown again afterwards.
                if (manager.getBackStackEntryAt(0)
                        .getName() != null && manager.getBackStackEntryAt(0)
                        .getName()
                        .equals(TAG_SELECT_BENEFICIARY_FRAGMENT)) {
                    finish();
                    AppSession.resetUserData();
                    redirectToLogin();
                } else {
                    manager.popBackStackImmediate(null,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                setScreenOverTabs(false);
            } else {
                final int lastIndex = manager.getBackStackEntryCount() - 1;
                if ((manager.getBackStackEntryAt(lastIndex)
                        .getName() != null && manager.getBackStackEntryAt(lastIndex)
                        .getName()
                        .equals(TAG_HEALTH_PROFILE_EDIT_FRAGMENT)) && UserPrefs
                        .getHealthIds()
                        .size() < 1) {
                    manager.popBackStack(0,
                            0);
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * Generic form of the show methods. It takes over the tabs and sets arguments only when a
     * bundle is given, so a null bundle leaves the fragment's existing arguments in place. The tag
     * also names the back stack entry.
     */
    public void showFragment(final Fragment fragment,
                             final Bundle arguments,
                             final String tag) {

        setScreenOverTabs(true);
        final FragmentManager manager = getSupportFragmentManager();

        if (arguments != null) {
            fragment.setArguments(arguments);
        }

        final FragmentTransaction transaction = manager.beginTransaction();

        transaction.replace(ViewIds.fragment_container,
                fragment,
                tag);
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }

    public void showActivateHealth() {
        setScreenOverTabs(true);
        final FragmentManager manager = getSupportFragmentManager();

        final HealthSettingsFragment fragment = new HealthSettingsFragment();

        final FragmentTransaction transaction = manager.beginTransaction();

        transaction.replace(ViewIds.fragment_container,
                fragment,
                TAG_ACTIVATE_HEALTH);
        transaction.addToBackStack(TAG_ACTIVATE_HEALTH);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Looks up pages 0, 1 and 4 by their pager tags. It resumes the dashboard and the refund list
     * directly and reloads the beneficiary page's content, each only when the fragment found has
     * the expected type. selectTab(0) then shows the first tab with an empty back stack.
     */
    public void refreshTabFragments() {

        final FragmentManager manager = getSupportFragmentManager();

        final Fragment dashboardFragment = manager.findFragmentByTag(
                "android:switcher:" + ViewIds.view_pager + ":0");

        final Fragment refundListFragment = getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + ViewIds.view_pager + ":1");

        final Fragment mySpaceFragment = getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + ViewIds.view_pager + ":4");

        if (dashboardFragment instanceof DashboardFragment) {
            dashboardFragment.onResume();
        }

        if (refundListFragment instanceof RefundListFragment) {
            refundListFragment.onResume();
        }

        if (mySpaceFragment instanceof BaseBeneficiaryFragment) {
            ((BaseBeneficiaryFragment) mySpaceFragment)
                    .loadContent();
        }

        selectTab(0);

    }

    @Override
    public void openInformation() {
        setScreenOverTabs(true);
        final FragmentManager manager = getSupportFragmentManager();

        final InformationFragment fragment = new InformationFragment();

        final FragmentTransaction transaction = manager.beginTransaction();

        transaction.replace(ViewIds.fragment_container,
                fragment,
                TAG_CONTENT_FRAGMENT);
        transaction.addToBackStack(TAG_CONTENT_FRAGMENT);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Fetches the certificate languages only when the session has none, stores them and then
     * continues to loadAffiliateCertificate. A null result stops silently, and an error shows its
     * message in a long toast. The stored list is reused until reloadApp clears it.
     */
    public void loadAffiliateData() {

        if (AppSession.getInstance()
                .getCertificateLanguages() == null) {

            HennerNetApi.getInstance(getApplicationContext())
                    .getMembershipCertificateLanguages(
                            new Callback<List<GenericKeyValueItem>>() {
                                @Override
                                public void onResult(final List<GenericKeyValueItem> result,
                                                     final String message) {
                                    if (result != null) {
                                        AppSession.getInstance()
                                                .setCertificateLanguages(
                                                        result);

                                        loadAffiliateCertificate();
                                    }
                                }

                                @Override
                                public void onError(final int errorCode, final String errorMessage) {
                                    Toast.makeText(MainActivity2.this,
                                            errorMessage,
                                            Toast.LENGTH_LONG)
                                            .show();

                                }
                            });
        } else {
            loadAffiliateCertificate();
        }
    }

    /**
     * Pushes the attachment screen with type and category arguments under TAG_ATTACHMENT_FRAGMENT.
     * handleBackPress checks that name before it lets back pop the screen.
     */
    public void showAttachmentFragment(final String selectedType,
                                       final String selectedContract) {
        setScreenOverTabs(true);

        final FragmentManager manager = getSupportFragmentManager();

        final Fragment fragmentAttachment = new AttachmentFragment();

        final Bundle args = new Bundle();
        args.putString("attachmentType",
                selectedType);
        args.putString("attachmentCategory",
                selectedContract);

        fragmentAttachment.setArguments(args);

        final FragmentTransaction transaction = manager.beginTransaction();

        transaction.replace(ViewIds.fragment_container,
                fragmentAttachment,
                TAG_ATTACHMENT_FRAGMENT);
        transaction.addToBackStack(TAG_ATTACHMENT_FRAGMENT);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Opens the demand form with no contract label, -1 as the previous message id, and the
     * manage-contract category and form titles.
     */
    @Override
    public void openManageContractForm(final String formFile) {
        showForm(formFile,
                null,
                -1L,
                DemandCategory.MANAGE_CONTRACT.getTitleResId(),
                ResourceIds2.title_manage_contract_form);
    }

    /**
     * The over-tabs state is left untouched here, as in showContributionRequests.
     */
    public void showBeneficiariesDetails(final ArrayList<Beneficiary> beneficiaryArraylist,
                                         final boolean canEditHenner,
                                         final String selectedContract) {
        final FragmentManager manager = getSupportFragmentManager();

        final Fragment beneficiariesFragment = new BeneficiariesFragment();

        final Bundle args = new Bundle();
        args.putParcelableArrayList("beneficiariesList",
                beneficiaryArraylist);
        args.putBoolean("canEdit",
                canEditHenner);
        args.putString("labelSelectedContract",
                selectedContract);

        beneficiariesFragment.setArguments(args);

        final FragmentTransaction transaction = manager.beginTransaction();

        transaction.replace(ViewIds.fragment_container,
                beneficiariesFragment,
                TAG_BENEFICIARIES_DETAILS_FRAGMENT);
        transaction.addToBackStack(TAG_BENEFICIARIES_DETAILS_FRAGMENT);
        toolbarLabel.setText(getString(ResourceIds2.title_beneficiaries));
        transaction.commitAllowingStateLoss();
    }

    /**
     * Sends the "fragmentUpdater" broadcast with positions 4 then 0 under "fragmentNo". selectTab
     * and onPageSelected send the same action and key with other position lists.
     */
    public void sendFragmentUpdateBroadcast() {
        final Intent broadcastIntent = new Intent("fragmentUpdater");
        final int[] fragmentsNo = {4, 0};

        broadcastIntent.putExtra("fragmentNo",
                fragmentsNo);
        sendBroadcast(broadcastIntent);
    }

    /**
     * The over-tabs state is left untouched here, so the tabs stay visible unless a caller already set
     * it.
     */
    public void showContributionRequests(final ArrayList<Bill> billArraylist) {
        final FragmentManager manager = getSupportFragmentManager();
        final RefundsFragment contributionRequestsFragment = new RefundsFragment();

        final Bundle args = new Bundle();
        args.putParcelableArrayList("contributionRequests",
                billArraylist);

        contributionRequestsFragment.setArguments(args);

        final FragmentTransaction transaction = manager.beginTransaction();

        transaction.replace(ViewIds.fragment_container,
                contributionRequestsFragment,
                TAG_CONTRIBUTION_REQUESTS_FRAGMENT);
        transaction.addToBackStack(TAG_CONTRIBUTION_REQUESTS_FRAGMENT);
        // setText with an int looks up the string resource, so passing the id directly gives the
        // same text as getString.
        toolbarLabel.setText(ResourceIds2.title_contribution_requests);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Both cookie customize controls open this screen, and their click handlers hide the overlay
     * after pushing it.
     */
    public void showCookiePersonalization() {

        setScreenOverTabs(true);

        final FragmentManager manager = getSupportFragmentManager();
        final CookieSettingsFragment cookieSettingsFragment = new CookieSettingsFragment();

        final FragmentTransaction transaction = manager.beginTransaction();

        transaction.replace(ViewIds.fragment_container,
                cookieSettingsFragment,
                TAG_COOKIE_FRAGMENT);
        transaction.addToBackStack(TAG_COOKIE_FRAGMENT);
        transaction.commitAllowingStateLoss();
    }

    /**
     * The list must not be empty, because the toolbar title is formatted with the act label of its
     * first refund. The category is passed as an int argument next to the list.
     */
    public void showDispatchedCaresDetails(
            final ArrayList<Refund> refundListFiltered,
            final int category) {
        setScreenOverTabs(true);

        final FragmentManager manager = getSupportFragmentManager();

        final DispatchCaresDetailsFragment fragment = new DispatchCaresDetailsFragment();

        final Bundle args = new Bundle();
        args.putParcelableArrayList("dispatchedCaresDetailsRefundList",
                refundListFiltered);
        args.putInt("dispatchedCaresDetailsRefundCategory",
                category);
        fragment.setArguments(args);

        final FragmentTransaction transaction = manager.beginTransaction();

        transaction.replace(ViewIds.fragment_container,
                fragment,
                TAG_DISPATCHED_CARES_DETAILS_FRAGMENT);
        transaction.addToBackStack(TAG_DISPATCHED_CARES_DETAILS_FRAGMENT);
        toolbarLabel.setText(getString(ResourceIds2.title_dispatched_cares_details,
                refundListFiltered.get(0)
                        .getLibelleActe()));
        transaction.commitAllowingStateLoss();

    }

    /**
     * Also hides the header title, which the other show methods leave as it is. The content is
     * passed to the fragment as its "url" argument.
     */
    public void showFaqDetails(final String contentFaq) {
        setScreenOverTabs(true);
        setHeaderVisible(false);

        final FragmentManager manager = getSupportFragmentManager();
        final FaqDetailsFragment faqFragment = new FaqDetailsFragment();

        final Bundle args = new Bundle();
        args.putString("url",
                contentFaq);
        faqFragment.setArguments(args);

        final FragmentTransaction transaction = manager.beginTransaction();

        transaction.replace(ViewIds.fragment_container,
                faqFragment,
                TAG_FAQ_DETAILS_FRAGMENT);
        transaction.addToBackStack(TAG_FAQ_DETAILS_FRAGMENT);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows progress and asks the API to disconnect. On error it logs a failure event, shows the
     * message in a toast and hides progress. On success, unless the application's current activity
     * is already AuthentActivity, it logs a success event and calls dismissDialog, which releases
     * the state controller.
     */
    @Override
    public void logOut() {

        showProgress(true);
        HennerNetApi.getInstance(this)
                .disconnect(new Callback<String>() {
                    @Override
                    public void onError(final int aCode, final String message) {
                        if (AccessController.getContext() != null) {

                            AnalyticsTracker.logEvent(getApplicationContext(),
                                    ScreenType.Authent.getLabel(),
                                    ActionType.ValidateFail.getLabel(),
                                    "Déconnexion");

                            Toast.makeText(MainActivity2.this,
                                    message,
                                    Toast.LENGTH_LONG)
                                    .show();

                            showProgress(false);

                        }
                    }

                    @Override
                    public void onResult(final String result, final String message) {
                        if (AccessController.getContext() != null) {
                            if (!(((HennerApplication) getApplication())
                                    .getCurrentActivity() instanceof AuthentActivity)) {

                                AnalyticsTracker.logEvent(getApplicationContext(),
                                        ScreenType.Authent.getLabel(),
                                        ActionType.ValidateSuccess.getLabel(),
                                        "Déconnexion");

                                dismissDialog(0,
                                        null);

                            }
                        }
                    }
                });
    }

    public void showFaq() {
        setScreenOverTabs(true);

        final FragmentManager manager = getSupportFragmentManager();
        final FaqFragment faqFragment = new FaqFragment();

        final FragmentTransaction transaction = manager.beginTransaction();

        transaction.replace(ViewIds.fragment_container,
                faqFragment,
                TAG_FAQ_FRAGMENT);
        transaction.addToBackStack(TAG_FAQ_FRAGMENT);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Does not call setScreenOverTabs, so the over-tabs state stays as the caller left it. The
     * fingerprint title is set before the commit.
     */
    public void showFingerprintSetting() {

        final FragmentManager manager = getSupportFragmentManager();
        final FingerprintSettingsFragment fingerprintSettings = new FingerprintSettingsFragment();

        final FragmentTransaction transaction = manager.beginTransaction();

        transaction.replace(ViewIds.fragment_container,
                fingerprintSettings,
                TAG_FINGERPRINT_SETTING_FRAGMENT);
        transaction.addToBackStack(TAG_FINGERPRINT_SETTING_FRAGMENT);
        toolbarLabel.setText(getString(ResourceIds2.title_fingerprint));
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows the overlay only on the change from no tag loading to some tag loading, and hides it
     * only on the reverse change. Example: with {a=true}, setting b to true keeps it shown,
     * setting a to false leaves b true so nothing changes, and setting b to false hides it. A
     * false for an unknown tag stores false and changes nothing.
     */
    @Override
    public void setTagEnabled(final String tag, final boolean isLoading) {

        Log.d("henner.main",
                tag + " isLoading: " + isLoading);

        final boolean isAlreadyLoading = isLoadingHashMap.containsValue(true);
        isLoadingHashMap.put(tag,
                isLoading);

        final boolean shouldLoading = isLoadingHashMap.containsValue(true);

        if (!isAlreadyLoading && shouldLoading) {
            ViewAnimations.setVisible(loadingLayout,
                    true);

        } else if (isAlreadyLoading && !shouldLoading) {
            ViewAnimations.setVisible(loadingLayout,
                    false);
        }
    }

    public void showGlossary() {
        setScreenOverTabs(true);

        final FragmentManager manager = getSupportFragmentManager();
        final GlossaryFragment glossaryFragment = new GlossaryFragment();

        final FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(ViewIds.fragment_container,
                glossaryFragment,
                TAG_GLOSSARY_FRAGMENT);
        transaction.addToBackStack(TAG_GLOSSARY_FRAGMENT);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Takes over the tabs before the superclass shows the glossary details.
     */
    @Override
    public void showGlossaryDetails(final String contentGlossary) {
        setScreenOverTabs(true);
        super.showGlossaryDetails(contentGlossary);
    }

    public void showMessaging(final ArrayList<Message> messageList) {
        setScreenOverTabs(true);
        final FragmentManager manager = getSupportFragmentManager();

        final Fragment messagingFragment = new MessagingFragment();

        final Bundle args = new Bundle();
        args.putParcelableArrayList("messages",
                messageList);
        messagingFragment.setArguments(args);

        final FragmentTransaction transaction = manager.beginTransaction();

        transaction.replace(ViewIds.fragment_container,
                messagingFragment,
                TAG_MESSAGING_FRAGMENT);
        transaction.addToBackStack(TAG_MESSAGING_FRAGMENT);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Uses the same argument keys as showAttachmentFragment plus the message id. The separate tag
     * keeps the attachment validation in handleBackPress from applying to this screen.
     */
    public void showMessagingAttachment(final String selectedType,
                                        final String selectedContract,
                                        final long identifiantMessage) {
        setScreenOverTabs(true);
        final FragmentManager manager = getSupportFragmentManager();

        final Fragment attachmentPickerFragment = new MessagingAttachmentFragment();

        final Bundle args = new Bundle();

        args.putString("attachmentType",
                selectedType);
        args.putString("attachmentCategory",
                selectedContract);
        args.putLong("attachmentMessageId",
                identifiantMessage);

        attachmentPickerFragment.setArguments(args);

        final FragmentTransaction transaction = manager.beginTransaction();

        transaction.replace(ViewIds.fragment_container,
                attachmentPickerFragment,
                TAG_MESSAGING_ATTACHMENT_FRAGMENT);
        transaction.addToBackStack(TAG_MESSAGING_ATTACHMENT_FRAGMENT);
        transaction.commitAllowingStateLoss();
    }

    /**
     * DemandFormFragment is the form, and showFormFragment does the rest of the work.
     */
    public void showForm(final String formContent,
                         final String selectedContract,
                         final long originalIdentifier,
                         final int titleRes,
                         final int formTitleRes) {

        showFormFragment(new DemandFormFragment(),
                formContent,
                selectedContract,
                originalIdentifier,
                titleRes,
                formTitleRes);
    }

    /**
     * Pushes the list without calling setScreenOverTabs, so the current over-tabs state is kept.
     * The map is passed as a serializable next to the category title resource id.
     */
    public void showMyDemandsList(
            final HashMap<Integer, Map<Integer, String>> myDemandsMap,
            final int titleRes) {
        final FragmentManager manager = getSupportFragmentManager();

        final Fragment myDemandsListFragment = new DemandListFragment();

        final Bundle args = new Bundle();
        args.putSerializable("myDemandsMap",
                myDemandsMap);
        args.putInt("resIdCategoryTitle",
                titleRes);

        myDemandsListFragment.setArguments(args);

        final FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(ViewIds.fragment_container,
                myDemandsListFragment,
                TAG_MY_DEMANDS_LIST_FRAGMENT);
        transaction.addToBackStack(TAG_MY_DEMANDS_LIST_FRAGMENT);
        transaction.commitAllowingStateLoss();
    }

    public void showMyDocuments(final Contract contract) {

        setScreenOverTabs(true);
        final FragmentManager manager = getSupportFragmentManager();
        final Fragment myDocumentsFragment = new MyDocumentsFragment();
        final Bundle args = new Bundle();
        args.putParcelable("contract",
                contract);
        myDocumentsFragment.setArguments(args);
        final FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(ViewIds.fragment_container,
                myDocumentsFragment,
                TAG_MY_DOCUMENTS_FRAGMENT);
        transaction.addToBackStack(TAG_MY_DOCUMENTS_FRAGMENT);
        transaction.commitAllowingStateLoss();
    }

    public void showRefundDetails(final Refund refund) {
        setScreenOverTabs(true);
        final FragmentManager manager = getSupportFragmentManager();
        final Fragment contributionRequestsFragment = new RefundDetailsFragment();
        final Bundle args = new Bundle();
        args.putParcelable("refund",
                refund);
        contributionRequestsFragment.setArguments(args);
        final FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(ViewIds.fragment_container,
                contributionRequestsFragment,
                TAG_REFUND_DETAILS_FRAGMENT);
        transaction.addToBackStack(TAG_REFUND_DETAILS_FRAGMENT);
        toolbarLabel.setText(getString(ResourceIds2.title_refund_details));
        transaction.commitAllowingStateLoss();
    }

    /**
     * onCreate pushes this screen when the saved default beneficiary is not in the session map.
     * Its back stack name is the one handleBackPress treats as a logout when it is the sole entry.
     */
    public void showSelectBeneficiary() {
        setScreenOverTabs(true);
        styleToolbarLabel();

        final FragmentManager manager = getSupportFragmentManager();
        final SelectBeneficiaryFragment selectBeneficiaryFragment =
                new SelectBeneficiaryFragment();

        final FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(ViewIds.fragment_container,
                selectBeneficiaryFragment,
                TAG_SELECT_BENEFICIARY_FRAGMENT);
        transaction.addToBackStack(TAG_SELECT_BENEFICIARY_FRAGMENT);
        toolbarLabel.setText(getString(ResourceIds2.title_select_beneficiary));
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void openDispatchedCares() {
        setScreenOverTabs(true);

        final FragmentManager manager = getSupportFragmentManager();
        final DispatchCaresFragment dispatchedCaresFragment = new DispatchCaresFragment();

        final FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(ViewIds.fragment_container,
                dispatchedCaresFragment,
                TAG_DISPATCHED_CARES_FRAGMENT);
        transaction.addToBackStack(TAG_DISPATCHED_CARES_FRAGMENT);
        toolbarLabel.setText(getString(ResourceIds2.title_dispatched_cares));
        transaction.commitAllowingStateLoss();

    }

    /**
     * The flag set by setScreenOverTabs(true) marks that a detail screen covers the tabs. Only
     * then does back navigate inside the activity. On the bare tabs the task is moved to the back,
     * keeping the activity alive instead of finishing it.
     */
    @Override
    public void onBackPressed() {
        if (getScreenPushed()) {
            handleBackPress();
        } else {
            minimizeApp();
        }
    }

    /**
     * The layout and views are bound before the restart check, so they exist in both branches.
     * Only the normal branch calls super.onCreate, injects the fields, builds the pager and binds
     * the cookie controls.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);

        setContentView(LayoutIds.activity_main);
        setupToolbar(ViewIds.toolbar);
        toolbarLabel = findViewById(ViewIds.toolbar_title);
        titleLabel = findViewById(ViewIds.header_title);
        headerSubtitle = findViewById(ViewIds.header_subtitle);
        newsSearch = findViewById(ViewIds.news_search);
        loadingLayout = findViewById(ViewIds.loading_layout);

        toolbar = findViewById(ViewIds.toolbar);

        toolbarLabel
                .setOnClickListener(v -> onBackButtonClick(v));

        subtitleLabel = findViewById(ViewIds.subtitle);
        frlOverlayCookie = findViewById(ViewIds.cookie_overlay);

        // A saved state while the static flag is still false means the system recreated this
        // activity in a new process. ProcessPhoenix.triggerRebirth restarts the app from its
        // launch activity, and nothing more is set up here.
        if (!hasBeenRestarted && savedInstanceState != null) {
            Log.w("henner.main",
                    "App has been killed and restarted on MainActivity. Restart Application to prevent invalid states");
            ProcessPhoenix.triggerRebirth(this);

        } else {
            hasBeenRestarted = true;
            super.onCreate(savedInstanceState);

            // Injection has to follow super.onCreate and come before loadBeneficiaryDetails and
            // the click handlers, which read the injected fields.
            InjectionHelper.create(getInjector().kodein()
                    .getValue())
                    .inject(this);

            final Intent intent = getIntent();

            // reloadApp sets this extra. The branch hides progress through hideProgressAfterTask,
            // reloads the reference loader and the beneficiaries, and resets the API client.
            if (intent.getBooleanExtra("reloadDataToCurrentLanguage",
                    false)) {
                hideProgressAfterTask();

                refreshManager.load();
                loadBeneficiaries(null);
                BeApiClient.reset();

            }

            UserPrefs.init(getApplicationContext(),
                    null);
            // With exactly one beneficiary in the session, the currently selected id is saved as
            // the default before it is read back below.
            if (AppSession.getInstance()
                    .getBeneficiaryMap()
                    .size() == 1) {
                UserPrefs.setDefaultBeneficiaryId(AppSession.getInstance()
                        .getSelectedBeneficiaryId());
            }
            final String beneficiaryId = UserPrefs.getDefaultBeneficiaryId();
            final Map<String, Beneficiary> beneficiaryMap = AppSession.getInstance()
                    .getBeneficiaryMap();
            // The pager must exist before selectTab below, because selectTab calls
            // viewPager.setCurrentItem without a null check.
            setupViewPager();

            // A default id found in the map becomes the selected beneficiary, and its details are
            // loaded for analytics. Then the first tab is shown, or the launch intent's data is
            // handled as a deep link. A default id that is not in the map pushes the beneficiary
            // picker instead.
            if (beneficiaryMap.containsKey(beneficiaryId)) {
                AppSession.getInstance()
                        .setSelectedBeneficiaryId(beneficiaryId);
                loadBeneficiaryDetails();

                if (intent.getData() == null) {
                    selectTab(0);
                } else {
                    Log.d("henner.main",
                            "deepLink : " + intent.getData());
                    handleDeepLink(intent.getData());
                }


            } else {
                showSelectBeneficiary();
            }

            // Bound whether or not a beneficiary was found.
            bindClickListeners();
        }
    }

    /**
     * Binds the five cookie banner controls. The customize text and button open the cookie
     * settings screen, accept all and reject all record the choice, and the close icon counts as
     * reject all. Every handler then hides the cookie overlay.
     */
    private void bindClickListeners() {


        ((TextView) findViewById(ViewIds.cookie_banner_customize))
                .setOnClickListener(
                        v -> onCookiePrefsClick(v));

        ((Button) findViewById(ViewIds.cookie_banner_accept_all))
                .setOnClickListener(
                        v -> onAcceptAllClick(v));

        ((Button) findViewById(ViewIds.cookie_banner_reject_all))
                .setOnClickListener(
                        v -> onRejectAllClick(v));

        ((Button) findViewById(ViewIds.cookie_banner_customize_button))
                .setOnClickListener(
                        v -> onCookiePrefsSecondClick(v));

        ((ImageView) findViewById(ViewIds.cookie_banner_close))
                .setOnClickListener(
                        v -> onRejectAllSecondClick(v));
    }

    private void onCookiePrefsClick(final View v) {
        showCookiePersonalization();
        frlOverlayCookie.setVisibility(View.GONE);
    }

    private void onAcceptAllClick(final View v) {
        bannerManager.acceptAllCookies();
        frlOverlayCookie.setVisibility(View.GONE);
    }

    private void onRejectAllClick(final View v) {
        bannerManager.rejectAllCookies();
        frlOverlayCookie.setVisibility(View.GONE);
    }

    private void onCookiePrefsSecondClick(final View v) {
        showCookiePersonalization();
        frlOverlayCookie.setVisibility(View.GONE);
    }

    private void onRejectAllSecondClick(final View v) {
        bannerManager.rejectAllCookies();
        frlOverlayCookie.setVisibility(View.GONE);
    }

    /**
     * Back handling on the health hub page, chosen by the name of the bottom back stack entry.
     * Health terms: the stack is cleared, the tabs return, then health opens when access is
     * granted, else page 3 is selected. News or quiz terms: one or two entries are cleared, deeper
     * stacks go to the superclass. Profile edit: the stack is cleared, and page 3 is selected
     * while no health ids are saved. Otherwise several entries go to the superclass and one entry
     * is cleared.
     */
    private void handleBackStackPop(final FragmentManager manager) {
        UserPrefs.init(this,
                null);
        if (manager.getBackStackEntryAt(0)
                .getName() != null && manager.getBackStackEntryAt(0)
                .getName()
                .equals(TAG_HEALTH_CGU)) {
            manager.popBackStackImmediate(null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
            setScreenOverTabs(false);
            if (UserPrefs.isHealthAccessGranted()) {
                redirectToHealth();
            } else {
                viewPager.setCurrentItem(3);
            }

        } else if (manager.getBackStackEntryAt(0)
                .getName() != null && (manager.getBackStackEntryAt(0)
                .getName()
                .equals(TAG_NEWS_CGU) || manager.getBackStackEntryAt(0)
                .getName()
                .equals(TAG_QUIZZ_CGU))) {

            if (manager.getBackStackEntryCount() == 1 || manager.getBackStackEntryCount() == 2) {
                manager.popBackStackImmediate(null,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
                setScreenOverTabs(false);
            } else {
                super.onBackPressed();
            }

        } else if (manager.getBackStackEntryAt(0)
                .getName() != null && manager.getBackStackEntryAt(0)
                .getName()
                .equals(TAG_HEALTH_PROFILE_EDIT_FRAGMENT)) {
            manager.popBackStackImmediate(null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
            setScreenOverTabs(false);
            if (UserPrefs.getHealthIds()
                    .isEmpty()) {
                viewPager.setCurrentItem(3);
            }
        } else if (manager.getBackStackEntryCount() > 1) {

            super.onBackPressed();
        } else {
            manager.popBackStackImmediate(null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
            setScreenOverTabs(false);

        }
    }

    private void onBackButtonClick(final View view) {
        onBackPressed();
    }

    private void onBackButtonSecondClick(final View view) {
        onBackPressed();
    }

    private void minimizeApp() {
        moveTaskToBack(true);
    }

    /**
     * setIntent makes later getIntent calls, such as the one in reloadApp, see this intent. Only
     * intents that carry data are routed as deep links.
     */
    @Override
    protected void onNewIntent(final Intent newIntent) {
        super.onNewIntent(newIntent);

        if (newIntent != null) {
            setIntent(newIntent);

            if (newIntent.getData() != null) {
                handleDeepLink(newIntent.getData());
            }
        }
    }

    /**
     * Reports this class's simple name with false to the session listener before the superclass
     * pause runs.
     */
    @Override
    protected void onPause() {
        screenTracker.onSessionUpdated(this
                .getClass()
                .getSimpleName(), false);

        super.onPause();
    }

    /**
     * The loading state is cleared before super.onResume. A missing session or reference table
     * sends the user to login, and the cookie banner is still updated afterwards with the injected
     * consent store.
     */
    @Override
    protected void onResume() {
        clearLoadingState();
        super.onResume();

        if (AppSession.getInstance() == null || AppSession.getInstance()
                .getReferenceTable() == null) {
            redirectToLogin();
        }

        updateCookieBanner(consentStore);
    }

    public void onContractSelected(final Contract selectedContract) {
    }

    /**
     * A negative position keeps the current page but still does everything else: it leaves
     * over-tabs mode, restyles the toolbar label, reopens preferences for the selected beneficiary
     * and broadcasts an update for all five positions. Because the back stack is then cleared,
     * every call ends on a bare tab.
     */
    @Override
    public void selectTab(final int position) {

        if (position >= 0) {
            viewPager.setCurrentItem(position);
        }
        setScreenOverTabs(false);
        styleToolbarLabel();

        UserPrefs.init(this,
                getPackageName() + AppSession.getInstance()
                        .getSelectedBeneficiaryId());

        final Intent broadcastIntent = new Intent("fragmentUpdater");
        final int[] fragmentsNo = {0, 2, 1, 3, 4};

        broadcastIntent.putExtra("fragmentNo",
                fragmentsNo);
        sendBroadcast(broadcastIntent);

        // An inclusive pop with a null name removes every entry at once, so no pushed screen
        // remains when this method returns.
        getSupportFragmentManager().popBackStackImmediate(null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void openHealthBook() {
        routeToHealthBook(this);
    }

    public void showSettings() {
        setScreenOverTabs(true);
        final FragmentManager manager = getSupportFragmentManager();
        final Fragment settingsFragment = new SettingsFragment();

        final FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(ViewIds.fragment_container,
                settingsFragment,
                TAG_SETTINGS_FRAGMENT);
        transaction.addToBackStack(TAG_SETTINGS_FRAGMENT);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Pushes without calling setScreenOverTabs, leaving the tabs state as the caller set it.
     */
    public void showShortcutAccesses() {

        final FragmentManager manager = getSupportFragmentManager();
        final Fragment shortcutAccessesFragment = new ThirdPartyCardFragment();

        final FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(ViewIds.fragment_container,
                shortcutAccessesFragment,
                TAG_SHORTCUT_ACCESSES);
        transaction.addToBackStack(TAG_SHORTCUT_ACCESSES);
        transaction.commitAllowingStateLoss();
    }

    /**
     * The first flag selects edit mode and the matching title, and the second is passed as
     * photo-only mode. Both go to BankDetailsFragment under the user profile tag.
     */
    public void showUserProfile(final boolean b,
                                final boolean photoOnly) {
        setScreenOverTabs(true);
        final FragmentManager manager = getSupportFragmentManager();
        final Fragment userProfileFragment = new BankDetailsFragment();

        final Bundle args = new Bundle();
        args.putBoolean("editMode",
                b);
        args.putBoolean("editPhotoOnlyMode",
                photoOnly);
        userProfileFragment.setArguments(args);

        final FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(ViewIds.fragment_container,
                userProfileFragment,
                TAG_USER_PROFILE_FRAGMENT);
        transaction.addToBackStack(TAG_USER_PROFILE_FRAGMENT);

        if (b) {
            toolbarLabel.setText(getString(ResourceIds2.title_edit_profile));
        } else {
            toolbarLabel.setText(getString(ResourceIds2.title_profile));
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void openNews() {
        setScreenOverTabs(true);
        super.openNews();
    }

    /**
     * Takes over the tabs and shows the terms screen under TAG_HEALTH_CGU, the name both back
     * handlers look for.
     */
    @Override
    public void showDefaultHealthCgu() {
        setScreenOverTabs(true);
        super.showHealthCgu(TAG_HEALTH_CGU);
    }

    /**
     * Reads the adapter's own fragment array at the new position. Beneficiary and favourites pages
     * are detached and reattached so their views are rebuilt. Position 3 reopens preferences with
     * a null name and broadcasts an update for position 3 alone. Other positions reopen
     * preferences for the selected beneficiary, and position 2 also clears the network
     * first-access flag. The page is then refreshed or scrolled to the top, and the selection is
     * logged.
     */
    @Override
    public void onPageSelected(final int newPosition) {

        final Fragment fragment = pagerAdapter.getFragments()[newPosition];
        if (fragment instanceof BaseBeneficiaryFragment || fragment instanceof PelviFenFavoritesFragment) {

            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.detach(fragment);
            // commit is asynchronous, so the detach and the following attach are queued in that
            // order and run later on the main thread.
            transaction.commit();
            // attached in a transaction of its own, so the page's view is made anew
            getSupportFragmentManager().beginTransaction().attach(fragment).commit();
        }

        if (newPosition == 3) {
            UserPrefs.init(this,
                    null);
            final int[] fragmentsNo = {3};
            final Intent broadcastIntent = new Intent("fragmentUpdater");
            broadcastIntent.putExtra("fragmentNo",
                    fragmentsNo);
            sendBroadcast(broadcastIntent);
        } else {
            UserPrefs.init(this,
                    getPackageName() + AppSession.getInstance()
                            .getSelectedBeneficiaryId());
            if (newPosition == 2 && UserPrefs.isNetworkFirstAccess()) {
                UserPrefs.setNetworkFirstAccess(false);
            }
        }

        // An updatable page refreshes its list, while a refund list that is not updatable is
        // scrolled to the top.
        if (fragment instanceof UpdatableFragment) {
            ((UpdatableFragment) fragment).refreshRecyclerViewAsync();
        } else if (fragment instanceof RefundListFragment) {
            ((RefundListFragment) fragment).scrollToTop();
        }

        //Analytics
        trackTabSelected(newPosition);
    }

    public void setHeaderVisible(final boolean visible) {
        titleLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void hideBottomBar() {
        getNavigator().hide();
    }

    @Override
    public void openMyDemands() {
        setScreenOverTabs(true);
        final FragmentManager manager = getSupportFragmentManager();
        final Fragment refundMethodFragment = new MyDemandsFragment();
        final FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(ViewIds.fragment_container,
                refundMethodFragment,
                TAG_MY_DEMANDS_FRAGMENT);
        transaction.addToBackStack(TAG_MY_DEMANDS_FRAGMENT);
        toolbarLabel.setText(getString(ResourceIds2.title_my_demands));
        transaction.commitAllowingStateLoss();
    }

    public void showBottomBarMessage(final String message) {
        getNavigator().showMessage(message);
    }

    /**
     * The message bar of a contract's termination: a tap on it opens the termination form of that
     * contract.
     */
    public void showBottomBarMessage(final String message, final String contractNumber) {
        // The navigator is looked up again when the message is tapped, and the contract number
        // captured at call time is passed to openContractDetails.
        getNavigator().showMessage(message, () -> getNavigator().openContractDetails(contractNumber));
    }

    public abstract void showContractDetails(Contract contract);

    /**
     * Both parameters are ignored. The only effect is releasing the state controller, which the
     * logout success path relies on.
     */
    public void dismissDialog(final int resultCode, final String data) {
        getStateController().release();
    }

    @Override
    public void displayHennerPass() {
        throw new IllegalStateException("displayHennerPass() not implemented");
    }

    public void setHeaderSubtitleVisible(final boolean visible) {
        headerSubtitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void selectAccountTab() {
        selectTab(4);
    }

    @Override
    public void refreshBeneficiaries() {
        ((HennerApplication) getApplication())
                .getBeneficiaryObservable().notifyChange();
    }

    public void onTitleChanged(final String newTitle) {
    }

    /**
     * setupViewPager calls this only while pagerAdapter is null. The tab code here uses positions
     * 0 to 4.
     */
    protected abstract TitledPagerAdapter createPagerAdapter();

    public CustomFontTextView getHeaderTitleView() {
        return titleLabel;
    }

    /**
     * Called from onResume when the session or its reference table is missing, and from back on a
     * sole select-beneficiary entry.
     */
    protected abstract void redirectToLogin();

    public CustomFontTextView getHeaderSubtitleView() {
        return headerSubtitle;
    }

    /**
     * Sets the overlay directly, outside the per-tag map. For example, showProgress(true) followed
     * by setTagEnabled("a", false) leaves the overlay shown, because the map never held a true
     * value.
     */
    @Override
    public void showProgress(final boolean display) {
        ViewAnimations
                .setVisible(loadingLayout, display);
    }

    @Override
    public void hideProgress() {
        showProgress(false);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }
}
