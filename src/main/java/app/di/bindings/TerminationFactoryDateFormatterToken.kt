/*
 * DateFormatter token, fourth TerminationPresenter argument in TerminationFactory.
 */
package app.di.bindings

import formatting.DateFormatter
import h8.TypeReference

class TerminationFactoryDateFormatterToken : TypeReference<DateFormatter>()
