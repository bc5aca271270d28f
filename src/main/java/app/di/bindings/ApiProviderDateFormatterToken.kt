package app.di.bindings

import formatting.DateFormatter
import h8.TypeReference

/**
 * DateFormatter token, third JalvaRioPresenterImpl argument in ApiProvider.
 */
class ApiProviderDateFormatterToken : TypeReference<DateFormatter>()
