package app.di.bindings

import formatting.DateFormatter
import h8.y_2

/**
 * DateFormatter token, third JalvaRioPresenterImpl argument in ApiProvider.
 */
class ApiProviderDateFormatterToken : y_2<DateFormatter>()
