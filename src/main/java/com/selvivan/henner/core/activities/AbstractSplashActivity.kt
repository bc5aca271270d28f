package com.selvivan.henner.core.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.core.settings.LocaleUtils
import app.core.settings.UserPrefs

/**
 * Launcher screen: shows the splash for a moment, then starts createNextIntent() and finishes.
 * A deep link the splash was opened with goes on to the next screen as its data.
 */
abstract class AbstractSplashActivity : AppCompatActivity() {

    private val handler = Handler(Looper.getMainLooper())

    private val startNextScreen = Runnable {
        val nextIntent = createNextIntent()
        if (nextIntent.data == null) nextIntent.data = intent?.data
        startActivity(nextIntent)
        finish()
    }

    /**
     * True when the app has no language of its own yet (none was ever chosen), so the device
     * language cannot be relied on and the next screen must ask for one.
     */
    var isErrorShown = false
        private set

    /**
     * The screen that follows the splash.
     */
    protected abstract fun createNextIntent(): Intent

    /**
     * The app's language is applied before the screen inflates anything.
     */
    override fun attachBaseContext(newBase: Context) {
        LocaleUtils.applyLanguage(newBase)
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The preferences are opened here: the splash is the first screen, before AuthentActivity
        // opens them in its own setup.
        UserPrefs.init(applicationContext, null)
        isErrorShown = UserPrefs.getDefaultLanguage() == null
    }

    override fun onResume() {
        super.onResume()
        handler.postDelayed(startNextScreen, SPLASH_DURATION_MS)
    }

    /**
     * Leaving the splash before its time (back, home) does not start the next screen.
     */
    override fun onPause() {
        handler.removeCallbacks(startNextScreen)
        super.onPause()
    }

    companion object {
        private const val SPLASH_DURATION_MS = 1500L
    }
}
