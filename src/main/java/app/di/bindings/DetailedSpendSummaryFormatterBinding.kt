/*
 * DateFormatter key, sixth RefundPresenter argument in DetailedSpendSummaryFactory.
 */
package app.di.bindings

import formatting.DateFormatter
import h8.TypeReference

public object DetailedSpendSummaryFormatterBinding : TypeReference<DateFormatter>()
