/*
 * DateFormatter token, sole DecompteMapper argument in ServiceProvider.
 */
package app.di.bindings

import formatting.DateFormatter
import h8.TypeReference

class ServiceProviderDateFormatterToken : TypeReference<DateFormatter>()
