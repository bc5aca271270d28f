package app.di.bindings

import obradex.presenter.ObradexPresenter
import h8.TypeReference

/**
 * ObradexPresenter token, seventh argument to DashboardPresenter in SettingsProvider.
 */
class SettingsObradexPresenterToken : TypeReference<ObradexPresenter>()
