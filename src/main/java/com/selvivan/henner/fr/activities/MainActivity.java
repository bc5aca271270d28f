/*
 * Main screen of this app: it sets the icons of the services tab pager, opens detail screens over
 * the tabs and handles the exits to splash and authentication. selectedTab is shared by
 * styleTabIcons and onPageSelected to know which tab shows its selected icon. Most show and open
 * methods follow one pattern: setScreenOverTabs(true), replace R.id.fragment, push a back-stack
 * entry named like the tag, set the toolbar label, then commitAllowingStateLoss. showSettings
 * leaves the label unchanged, and showMyDemandsList changes neither the label nor the over-tabs
 * state.
 */
package com.selvivan.henner.fr.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.adapters.TitledPagerAdapter;
import app.util.StringUtils;
import app.attachment.AuthenticationFragment;
import refund.DispatchCaresFragment;

import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.contract.Contract;
import com.google.android.material.tabs.TabLayout;

import app.contract.termination.ContractDetailsFragment;
import app.contract.termination.ManageAlertFragment;
import demands.MyDemandsFragment;
import app.model.demands.DemandListFragment;
import fr.henner.R;
import language.LanguageFragment;
import pelvifen.ui.PelviFenListFragment;
import pelvifen.ui.PelviFenMapFragment;
import services.ServicesPagerAdapter;
import settings.SettingsFragment;
import settings.UserProfileFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Application activity.
 */
public class MainActivity extends com.selvivan.henner.core.activities.MainActivity {

	/**
	 * Index of the tab currently shown with its selected icon; it starts at 0 because
	 * styleTabIcons marks tab 0 as selected.
	 */
	private int selectedTab = 0;

	@Override
	protected TitledPagerAdapter createPagerAdapter() {
		return new ServicesPagerAdapter(this, getSupportFragmentManager(), getNavigator());
	}

	/**
	 * Positions 1 to 4 each have their own pair of icons, and any other position, including 0,
	 * falls to the default pair. Each first argument is the selected variant.
	 */
	private int getTabIcon(final int position, final boolean selected) {
		final int tabIcon;

		switch (position) {
			case 1:
				tabIcon = pickDrawable(2131231122, 2131231121, selected);
				break;
			case 2:
				tabIcon = pickDrawable(2131231125, 2131231124, selected);
				break;
			case 3:
				tabIcon = pickDrawable(2131231128, 2131231127, selected);
				break;
			case 4:
				tabIcon = pickDrawable(2131231003, 2131231002, selected);
				break;
			default:
				tabIcon = pickDrawable(2131231058, 2131231057, selected);
		}

		return tabIcon;
	}

	/**
	 * Set the icon on the given tab.
	 *
	 * @param position The position of the tab.
	 * @param selected Is the tab selected.
	 * @param tab      The tab to style.
	 */
	private void setTabIcon(final int position, final boolean selected, final TabLayout.Tab tab) {
		final int tabIcon = getTabIcon(position, selected);
		// getTabAt returns null for an index out of range, and such a tab is skipped.
		if (tab != null) {
			tab.setIcon(tabIcon);
		}
	}

	/**
	 * Pick a drawable according to the selection.
	 *
	 * @param selectedDrawable   Drawable when selected.
	 * @param unselectedDrawable Drawable when unselected.
	 * @param selected           Is the icon selected
	 * @return The drawable to use.
	 */
	private int pickDrawable(final int selectedDrawable, final int unselectedDrawable, final boolean selected) {
		return selected ? selectedDrawable : unselectedDrawable;
	}

	@Override
	protected void styleTabIcons(final TabLayout tabLayout) {
		// Gives every tab its unselected icon, except tab 0, which gets its selected one.
		for (int i = 0; i < tabLayout.getTabCount(); i++) {
			final boolean selected = (i == 0);
			setTabIcon(i, selected, tabLayout.getTabAt(i));
		}
	}

	@Override
	public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(final int position) {

	}

	@Override
	public void onPageSelected(final int position) {
		// The pager container may be absent from the current layout; in that case icons and
		// selectedTab are left unchanged, but super is still called.
		View llFragmentPager = findViewById(R.id.ll_fragment_pager);
		if (llFragmentPager != null) {
			TabLayout tabLayout = llFragmentPager.findViewById(R.id.sliding_tabs);
			// The old tab is reset before the new one is styled. Example: moving from 0 to 2 gives
			// tab 0 its unselected icon and tab 2 its selected icon and stores 2. Reselecting the
			// same tab leaves it selected.
			setTabIcon(selectedTab, false, tabLayout.getTabAt(selectedTab));
			selectedTab = position;
			setTabIcon(position, true, tabLayout.getTabAt(position));
		}

		super.onPageSelected(position);
	}

	@Override
	public void onContractSelected(final Contract contract) {
		// The base handling runs first, and then the contract's detail screen opens.
		super.onContractSelected(contract);

		showContractDetails(contract);
	}

	@Override
	public void dismissDialog(int code, String message) {
		super.dismissDialog(code, message);

		// User data is cleared before returning to authentication. The error code and message are
		// passed only when the message is not blank.
		AppSession.resetUserData();

		final Intent intent = new Intent(this, AuthentActivity.class);

		if (StringUtils.isNotBlank(message)) {
			intent.putExtra("wsErrorCode", code);
			intent.putExtra("wsErrorMessage", message);
		}

		// If an AuthentActivity is already in the task, the activities above it are closed instead
		// of a second copy being stacked.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		startActivity(intent);
		finish();
	}

	@Override
	protected void navigateToBeneficiarySelection() {

		// Leaves for the splash screen and finishes this activity.
		final Intent intent = new Intent(this, SplashActivity.class);

		startActivity(intent);
		finish();
	}

	@Override
	public void showContractDetails(final Contract contract) {
		setScreenOverTabs(true);

		final FragmentManager fragmentManager = getSupportFragmentManager();

		final Fragment contractDetailFragment = new ContractDetailsFragment();
		final Bundle args = new Bundle();
		// The contract goes to the fragment as a Parcelable under "selectedContract".
		args.putParcelable("selectedContract", contract);
		contractDetailFragment.setArguments(args);

		final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.fragment, contractDetailFragment, "contractDetailsFragment");

		// Add trace in backstack.
		fragmentTransaction.addToBackStack("contractDetailsFragment");

		toolbarLabel.setText(getString(R.string.main_toolbar_contract_title));
		fragmentTransaction.commitAllowingStateLoss();
	}

	@Override
	public void openMyDemands() {

		setScreenOverTabs(true);

		final FragmentManager fragmentManager = getSupportFragmentManager();

		final MyDemandsFragment myDemandsFragment = new MyDemandsFragment();
		final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.fragment, myDemandsFragment, "myDemandsFragment");

		// Add trace in backstack.
		fragmentTransaction.addToBackStack("myDemandsFragment");

		toolbarLabel.setText(getString(R.string.main_toolbar_my_demands_title));
		fragmentTransaction.commitAllowingStateLoss();
	}

	public void showManageAlerts() {
		setScreenOverTabs(true);

		// Unlike the other screens, this one also restyles the toolbar label before setting its
		// text.
		styleToolbarLabel();

		final FragmentManager fragmentManager = getSupportFragmentManager();

		final ManageAlertFragment manageAlertFragment = new ManageAlertFragment();
		final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.fragment, manageAlertFragment, "manageAlertFragment");

		// Add trace in backstack.
		fragmentTransaction.addToBackStack("manageAlertFragment");

		toolbarLabel.setText(getString(R.string.settings_manage_alert));
		fragmentTransaction.commitAllowingStateLoss();
	}

	/**
	 * Same mapping as in AuthentActivity: only "pelviFenMapFragment" gives the map, every other
	 * value gives the list, and a null itemType throws in the string switch.
	 */
	@Override
	public Fragment createFragmentForType(final String itemType) {
		Fragment fragment;

		switch (itemType) {
			case "pelviFenMapFragment": {
				fragment = new PelviFenMapFragment();
				break;
			}
			default: {
				fragment = new PelviFenListFragment();
				break;
			}
		}

		return fragment;
	}

	@Override
	public void showSettings() {
		setScreenOverTabs(true);

		final FragmentManager fragmentManager = getSupportFragmentManager();

		final Fragment settingsFragment = new SettingsFragment();
		final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.fragment, settingsFragment, "settingsFragment");

		// Add trace in backstack.
		fragmentTransaction.addToBackStack("settingsFragment");

		fragmentTransaction.commitAllowingStateLoss();
	}

	@Override
	public void showLanguageFragment(final boolean displayBackgroundImage) {

		final FragmentManager fragmentManager = getSupportFragmentManager();

		final AuthenticationFragment languageFragment = new LanguageFragment();
		languageFragment.setAuthenticationLayout(displayBackgroundImage);

		final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.fragment, languageFragment, "languageFragment");

		// With the background image shown, the toolbar is hidden and no back-stack entry is added.
		if (displayBackgroundImage) {
			toolbar.setVisibility(View.GONE);
		} else {
			// Add trace in backstack.
			fragmentTransaction.addToBackStack("languageFragment");
		}

		fragmentTransaction.commitAllowingStateLoss();
	}

	@Override
	public void openDispatchedCares() {
		setScreenOverTabs(true);

		final FragmentManager fragmentManager = getSupportFragmentManager();
		final DispatchCaresFragment dispatchedCaresFragment = new DispatchCaresFragment();
		final Bundle args = new Bundle();
		// The dispatched cares screen is always opened with the amount required.
		args.putBoolean("isAmountNeeded", true);
		dispatchedCaresFragment.setArguments(args);
		final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.fragment, dispatchedCaresFragment, "dispatchedCaresFragment");

		// Add trace in backstack.
		fragmentTransaction.addToBackStack("dispatchedCaresFragment");

		toolbarLabel.setText(getString(R.string.main_toolbar_dispatched_cares_title));
		fragmentTransaction.commitAllowingStateLoss();
	}

	@Override
	public void onBackPressed() {
		boolean backHandled = false;
		// The navigator handles Back only when it says it can for the current fragments;
		// otherwise, or when it returns false, the default handling runs.
		if (getNavigator().canHandleBack(getSupportFragmentManager())) {
			backHandled = getNavigator().onBackPressed();
		}
		if (!backHandled) {
			super.onBackPressed();
		}
	}

	@Override
	public String getProviderAuthorityPrefix() {
		return "fr.henner";
	}

	@Override
	public void showMyDemandsList(HashMap<Integer, Map<Integer, String>> demands, int resIdCategoryTitle) {
		final FragmentManager fragmentManager = getSupportFragmentManager();

		// The demands map is passed as a Serializable together with the resource id of the
		// category title.
		final Fragment fragment = new DemandListFragment();
		final Bundle args = new Bundle();
		args.putSerializable("myDemandsMap", demands);
		args.putInt("resIdCategoryTitle", resIdCategoryTitle);
		fragment.setArguments(args);
		final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.fragment, fragment, "myDemandsListFragment");
		// Add trace in backstack.
		fragmentTransaction.addToBackStack("myDemandsListFragment");

		fragmentTransaction.commitAllowingStateLoss();

	}

	@Override
	public void showUserProfile(boolean isEditMode, boolean isEditPhotoOnlyMode) {
		setScreenOverTabs(true);

		final FragmentManager fragmentManager = getSupportFragmentManager();

		final Fragment frag = new UserProfileFragment();
		final Bundle args = new Bundle();
		args.putBoolean("editMode", isEditMode);
		args.putBoolean("editPhotoOnlyMode", isEditPhotoOnlyMode);
		frag.setArguments(args);
		final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.fragment, frag, "userProfileFragment");

		// Add trace in backstack
		fragmentTransaction.addToBackStack("userProfileFragment");

		// The label depends only on edit mode; editPhotoOnlyMode is used only by the fragment.
		if (isEditMode) {
			toolbarLabel.setText(getString(R.string.main_toolbar_user_profile_edit_title));
		} else {
			toolbarLabel.setText(getString(R.string.main_toolbar_user_profile_title));
		}

		fragmentTransaction.commitAllowingStateLoss();
	}
}
