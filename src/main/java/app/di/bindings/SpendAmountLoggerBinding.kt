/*
 * DateFormatter key, fifth RefundPendingPresenterImpl argument in SpendAmountFactory.
 */
package app.di.bindings

import formatting.DateFormatter
import h8.TypeReference

public object SpendAmountLoggerBinding : TypeReference<DateFormatter>()
