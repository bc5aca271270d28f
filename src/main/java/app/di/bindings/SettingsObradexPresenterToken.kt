package app.di.bindings

import obradex.presenter.ObradexPresenter
import h8.y_2

/**
 * ObradexPresenter token, seventh argument to DashboardPresenter in SettingsProvider.
 */
class SettingsObradexPresenterToken : y_2<ObradexPresenter>()
