package app.di.bindings

import app.refund.decompte.JalvaRioRepository
import h8.y_2

/**
 * JalvaRioRepository token, fourth JalvaRioPresenterImpl argument in ApiProvider.
 */
class ApiProviderJalvaRioRepositoryToken : y_2<JalvaRioRepository>()
