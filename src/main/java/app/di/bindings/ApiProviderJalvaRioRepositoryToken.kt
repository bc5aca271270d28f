package app.di.bindings

import app.refund.decompte.JalvaRioRepository
import h8.TypeReference

/**
 * JalvaRioRepository token, fourth JalvaRioPresenterImpl argument in ApiProvider.
 */
class ApiProviderJalvaRioRepositoryToken : TypeReference<JalvaRioRepository>()
