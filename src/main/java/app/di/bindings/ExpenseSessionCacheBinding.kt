package app.di.bindings

import app.refund.decompte.JalvaRioRepository
import h8.TypeReference

/**
 * JalvaRioRepository key, second IxlaLinPresenter argument in ExpenseSessionFactory.
 */
public object ExpenseSessionCacheBinding : TypeReference<JalvaRioRepository>()
