/*
 * Deep-link entry point that passes the incoming URI, as Intent data, to a screen chosen by the
 * state DeepLinkActivity reports. It opens the login screen when the user is not logged in, the
 * main screen once login is verified, and the splash screen on start.
 */
package com.selvivan.henner.fr.activities

import android.content.Intent
import android.net.Uri
import com.selvivan.henner.core.activities.DeepLinkActivity

class DeepLinkReceiverActivity : DeepLinkActivity() {
    override fun onNotLoggedIn(uri: Uri) {
        Intent(this, AuthentActivity::class.java).let {
            it.data = uri
            startActivity(it)
        }

    }

    override fun onLoggedInVerified(uri: Uri) {
        Intent(this, MainActivity::class.java).let {
            it.data = uri
            startActivity(it)
        }
    }

    override fun onStartingDeeplink(uri: Uri) {

        Intent(this, SplashActivity::class.java).let {
            it.data = uri
            startActivity(it)
        }
    }
}
