/*
 * DateFormatter token, tenth argument to RefundListPresenter2 in RefundListProvider.
 */
package app.di.bindings

import formatting.DateFormatter
import h8.TypeReference

class RefundListDateFormatterToken : TypeReference<DateFormatter>()
