package app.di.bindings

import app.refund.decompte.JalvaRioRepository
import h8.TypeReference

/**
 * JalvaRioRepository key for RefundListFactory; it has the same type as
 * ReceiptStoreCacheBinding.
 */
public object RefundListCacheBinding : TypeReference<JalvaRioRepository>()
