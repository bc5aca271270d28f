package app.di.bindings

import app.analytics.HomeTracking
import h8.y_2

/**
 * HomeTracking token, eighth argument to DashboardPresenter in SettingsProvider.
 */
class SettingsHomeTrackingToken : y_2<HomeTracking>()
