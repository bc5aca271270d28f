/*
 * RefundTracking key, fifth RefundPresenter argument in DetailedSpendSummaryFactory.
 */
package app.di.bindings

import app.analytics.RefundTracking
import h8.TypeReference

public object DetailedSpendSummaryLoggerBinding : TypeReference<RefundTracking>()
