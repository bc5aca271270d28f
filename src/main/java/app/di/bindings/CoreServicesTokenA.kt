package app.di.bindings

import obradex.mailonly.ObradexMailOnlyView
import h8.y_2

/**
 * ObradexMailOnlyView token, first (the view) ObradexMailOnlyPresenterImpl argument in CoreServicesProvider.
 */
class CoreServicesTokenA : y_2<ObradexMailOnlyView>()
