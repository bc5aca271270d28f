package app.di.bindings

import obradex.mailonly.ObradexMailOnlyPresenter
import h8.y_2

/**
 * Type argument ObradexMailOnlyPresenter, while CoreServicesProvider returns
 * ObradexMailOnlyPresenterImpl.
 */
class SettingsMailOnlyPresenterToken : y_2<ObradexMailOnlyPresenter>()
