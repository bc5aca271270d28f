/*
 * RefundTracking token, eighth argument to RefundListPresenter2 in RefundListProvider.
 */
package app.di.bindings

import app.analytics.RefundTracking
import h8.TypeReference

class RefundListTrackingToken : TypeReference<RefundTracking>()
