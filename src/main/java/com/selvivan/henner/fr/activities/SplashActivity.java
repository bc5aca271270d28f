/*
 * Splash screen that always continues to authentication, asking it to show the language
 * configuration whenever an error was shown.
 */
package com.selvivan.henner.fr.activities;

import android.content.Intent;

import com.selvivan.henner.core.activities.AbstractSplashActivity;

/**
 * Splash activity.
 */
public class SplashActivity extends AbstractSplashActivity {
    @Override
    protected Intent createNextIntent() {
        final Intent intent = new Intent(this, AuthentActivity.class);
        intent.putExtra("showLanguageConfiguration", isErrorShown());
        return intent;
    }
}
