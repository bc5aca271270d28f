package app.di.bindings

import formatting.DateFormatter
import h8.y_2

/**
 * DateFormatter token, fourth argument, placed after the caller's summary.
 */
class TerminationFactoryDateFormatterToken : y_2<DateFormatter>()
