package app.di.bindings

import formatting.DateFormatter
import h8.y_2

/**
 * DateFormatter token, the single dependency ServiceProvider hands to DecompteMapper.
 */
class ServiceProviderDateFormatterToken : y_2<DateFormatter>()
