package app.di.bindings

import app.talmelor.TalmeLorManager
import h8.TypeReference

/**
 * TalmeLorManager token, seventh argument to RefundListPresenter2 in
 * RefundListProvider.
 */
class RefundListFilterManagerToken : TypeReference<TalmeLorManager>()
