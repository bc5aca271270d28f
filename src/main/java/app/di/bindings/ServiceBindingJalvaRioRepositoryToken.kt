package app.di.bindings

import app.refund.decompte.JalvaRioRepository
import h8.TypeReference

/**
 * JalvaRioRepository token, separate from the other same-typed token subclasses.
 */
class ServiceBindingJalvaRioRepositoryToken : TypeReference<JalvaRioRepository>()
