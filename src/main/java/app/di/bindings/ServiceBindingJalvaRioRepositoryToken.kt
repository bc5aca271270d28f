package app.di.bindings

import app.refund.decompte.JalvaRioRepository
import h8.y_2

/**
 * JalvaRioRepository token, separate from the other same-typed token subclasses.
 */
class ServiceBindingJalvaRioRepositoryToken : y_2<JalvaRioRepository>()
