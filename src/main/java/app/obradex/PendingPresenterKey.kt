package app.obradex

import h8.y_2

/**
 * Used in PendingObradexFragment's presenter lookup, after ObradexIdKey.
 */
class PendingPresenterKey : y_2<PendingPresenter>()
