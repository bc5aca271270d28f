/*
 * DateFormatter key filling the sixth RefundDetailsPresenter slot in DetailedSpendFactory.
 */
package app.di.bindings

import formatting.DateFormatter
import h8.TypeReference

public object DetailedSpendFormatterBinding : TypeReference<DateFormatter>()
