package app.di.bindings

import obradex.mailonly.ObradexMailOnlyPresenter
import h8.TypeReference

/**
 * Type argument ObradexMailOnlyPresenter, while CoreServicesProvider returns
 * ObradexMailOnlyPresenterImpl.
 */
class SettingsMailOnlyPresenterToken : TypeReference<ObradexMailOnlyPresenter>()
