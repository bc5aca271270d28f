/*
 * RefundTracking key, fifth RefundDetailsPresenter argument in DetailedSpendFactory.
 */
package app.di.bindings

import app.analytics.RefundTracking
import h8.TypeReference

public object DetailedSpendLoggerBinding : TypeReference<RefundTracking>()
