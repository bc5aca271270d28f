package app.di.bindings

import formatting.DateFormatter
import h8.y_2

/**
 * DateFormatter token, tenth argument to RefundListPresenter2 in RefundListProvider.
 */
class RefundListDateFormatterToken : y_2<DateFormatter>()
