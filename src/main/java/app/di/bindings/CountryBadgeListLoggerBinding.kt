/*
 * DateFormatter key feeding the fifth ObradexPresenter argument in CountryBadgeListFactory.
 */
package app.di.bindings

import formatting.DateFormatter
import h8.TypeReference

public object CountryBadgeListLoggerBinding : TypeReference<DateFormatter>()
