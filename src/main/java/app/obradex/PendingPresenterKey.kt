package app.obradex

import h8.TypeReference

/**
 * Used in PendingObradexFragment's presenter lookup, after ObradexIdKey.
 */
class PendingPresenterKey : TypeReference<PendingPresenter>()
