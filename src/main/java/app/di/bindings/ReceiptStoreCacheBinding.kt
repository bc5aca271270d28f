package app.di.bindings

import app.refund.decompte.JalvaRioRepository
import h8.TypeReference

/**
 * JalvaRioRepository key, resolved second in ReceiptStoreFactory.
 */
public object ReceiptStoreCacheBinding : TypeReference<JalvaRioRepository>()
