/*
 * DateFormatter key, fifth lookup in CountryBadgeFactory, passed with null tag.
 */
package app.di.bindings

import formatting.DateFormatter
import h8.TypeReference

public object CountryBadgeLoggerBinding : TypeReference<DateFormatter>()
