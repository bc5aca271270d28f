/*
 * DashboardView token, first argument to DashboardPresenter in SettingsProvider.
 */
package app.di.bindings

import app.dashboard2.DashboardView
import h8.TypeReference

class SettingsDashboardViewToken : TypeReference<DashboardView>()
