/*
 * Airship autopilot that builds the SDK configuration. It reads the development and production app
 * credentials from string resources, turns on data-collection opt-in, selects the EU site and
 * limits allowed URLs to AllowedOrigins.allowedOrigins.
 */
package com.selvivan.henner.fr

import android.content.Context
import app.di.AllowedOrigins
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot
import fr.henner.R

class HnrAirshipAutopilot : Autopilot() {

    override fun createAirshipConfigOptions(context: Context): AirshipConfigOptions = AirshipConfigOptions.Builder()
            .setDevelopmentAppKey(context.getString(R.string.development_app_key))
            .setDevelopmentAppSecret(context.getString(R.string.development_app_secret))
            .setProductionAppKey(context.getString(R.string.production_app_key))
            .setProductionAppSecret(context.getString(R.string.production_app_secret))
            .setDataCollectionOptInEnabled(true)
            .setSite(AirshipConfigOptions.SITE_EU)
            .setNotificationAccentColor(0)
            .setUrlAllowList(AllowedOrigins.allowedOrigins)
            .build()
}
