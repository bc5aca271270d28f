package app.di.bindings

import app.refund.decompte.JalvaRioRepository
import h8.y_2

/**
 * JalvaRioRepository token, fifth argument to RefundListPresenter2 in RefundListProvider.
 */
class RefundListJalvaRioRepositoryToken : y_2<JalvaRioRepository>()
