package app.di.bindings

import app.refund.decompte.JalvaRioRepository
import h8.TypeReference

/**
 * JalvaRioRepository token, fifth argument to RefundListPresenter2 in RefundListProvider.
 */
class RefundListJalvaRioRepositoryToken : TypeReference<JalvaRioRepository>()
