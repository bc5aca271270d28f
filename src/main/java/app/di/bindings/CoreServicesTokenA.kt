package app.di.bindings

import obradex.mailonly.ObradexMailOnlyView
import h8.TypeReference

/**
 * ObradexMailOnlyView token, first (the view) ObradexMailOnlyPresenterImpl argument in CoreServicesProvider.
 */
class CoreServicesTokenA : TypeReference<ObradexMailOnlyView>()
