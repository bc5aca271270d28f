/*
 * RefundTracking key, fourth RefundPendingPresenterImpl argument in SpendAmountFactory.
 */
package app.di.bindings

import app.analytics.RefundTracking
import h8.TypeReference

public object SpendAmountDispatcherBinding : TypeReference<RefundTracking>()
