package app.di.bindings

import jalvario.ui.JalvaRioView
import h8.y_2

/**
 * JalvaRioView token, first JalvaRioPresenterImpl argument in ApiProvider.
 */
class ApiProviderJalvaRioViewToken : y_2<JalvaRioView>()
