package app.di.bindings

import app.refund.decompte.JalvaRioRepository
import h8.y_2

/**
 * JalvaRioRepository token, second DecompteDetailsPresenterImpl argument in ContextFactory.
 */
class ContextFactoryJalvaRioRepositoryToken : y_2<JalvaRioRepository>()
