package app.di.bindings

import jalvario.ui.JalvaRioView
import h8.TypeReference

/**
 * JalvaRioView token, first JalvaRioPresenterImpl argument in ApiProvider.
 */
class ApiProviderJalvaRioViewToken : TypeReference<JalvaRioView>()
