package app.di.bindings

import app.talmelor.TalmeLorManager
import h8.y_2

/**
 * TalmeLorManager token, seventh argument to RefundListPresenter2 in
 * RefundListProvider.
 */
class RefundListFilterManagerToken : y_2<TalmeLorManager>()
