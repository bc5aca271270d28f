/*
 * Authentication screen for this app that fills in hooks of the core AuthentActivity. It defines
 * where logout leads, which fragments the quick access and language steps show, how an item type
 * maps to a fragment, and which activity opens next. It also returns fixed version and provider
 * prefix strings. Each screen change replaces the content of R.id.fragment and is committed with
 * commitAllowingStateLoss, so it can run after the state has been saved, at the cost of that
 * change being lost on restore.
 */
package com.selvivan.henner.fr.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.account.LegalDocumentsFragment;
import app.attachment.AuthenticationFragment;
import fr.henner.R;
import language.LanguageFragment;
import pelvifen.ui.PelviFenListFragment;
import pelvifen.ui.PelviFenMapFragment;

/**
 * Application activity.
 */
public class AuthentActivity extends com.selvivan.henner.core.activities.AuthentActivity {

	@Override
	protected void onLogoutCompleted() {
		// Logout goes back to the splash screen, and finish removes this activity so it does not
		// stay underneath it.
		startActivity(new Intent(AuthentActivity.this, SplashActivity.class));
		finish();
	}

	@Override
	protected void startQuickAccess() {

		// The toolbar label gets a start drawable looked up by a raw resource id.
		final Drawable drawable = ContextCompat.getDrawable(this, 2131230959);
		toolbarLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);

		final FragmentManager fragmentManager = getSupportFragmentManager();

		final LegalDocumentsFragment legalDocumentsFragment = new LegalDocumentsFragment();
		final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// Uses "dispatchFragment" as both the fragment tag and the back-stack name, so Back
		// returns to the previous content.
		fragmentTransaction.replace(R.id.fragment, legalDocumentsFragment, "dispatchFragment");
		fragmentTransaction.addToBackStack("dispatchFragment");
		fragmentTransaction.commitAllowingStateLoss();
	}


	@Override
	public Fragment createFragmentForType(final String itemType) {
		Fragment fragment;

		// Only "pelviFenMapFragment" gives the map. Any other value gives the list. A null
		// itemType throws in the string switch.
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
	public void showLanguageFragment(final boolean displayBackgroundImage) {

		final FragmentManager fragmentManager = getSupportFragmentManager();

		final AuthenticationFragment languageFragment = new LanguageFragment();
		languageFragment.setAuthenticationLayout(displayBackgroundImage);

		final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.fragment, languageFragment, "languageFragment");

		// With the background image shown, the toolbar is hidden and the replacement is kept off
		// the back stack, so Back does not undo it.
		if (displayBackgroundImage) {
			toolbar.setVisibility(View.GONE);
		} else {
			// Add trace in backstack.
			fragmentTransaction.addToBackStack("languageFragment");
		}

		fragmentTransaction.commitAllowingStateLoss();
	}

	@Override
	protected Class getTargetActivityClass() {
		// Activity that the core class opens once authentication is done.
		return MainActivity.class;
	}

	@Override
	public String getAppVersion() {
		return "4.0.0";
	}

	@Override
	public String getProviderAuthorityPrefix() {
		return "fr.henner";
	}
}
