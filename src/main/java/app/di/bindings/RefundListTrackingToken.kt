package app.di.bindings

import app.analytics.RefundTracking
import h8.y_2

/**
 * RefundTracking token, eighth argument to RefundListPresenter2 in RefundListProvider.
 */
class RefundListTrackingToken : y_2<RefundTracking>()
