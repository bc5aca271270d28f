package app.di.bindings

import app.refund.decompte.JalvaRioRepository
import h8.TypeReference

/**
 * JalvaRioRepository token, second DecompteDetailsPresenterImpl argument in ContextFactory.
 */
class ContextFactoryJalvaRioRepositoryToken : TypeReference<JalvaRioRepository>()
