/*
 * HomeTracking token, eighth argument to DashboardPresenter in SettingsProvider.
 */
package app.di.bindings

import app.analytics.HomeTracking
import h8.TypeReference

class SettingsHomeTrackingToken : TypeReference<HomeTracking>()
