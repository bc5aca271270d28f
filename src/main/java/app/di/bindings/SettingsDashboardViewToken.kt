package app.di.bindings

import app.dashboard2.DashboardView
import h8.y_2

/**
 * Type argument DashboardView; fills SettingsProvider's first constructor argument.
 */
class SettingsDashboardViewToken : y_2<DashboardView>()
