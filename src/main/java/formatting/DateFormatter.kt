package formatting

import androidx.annotation.StringRes
import org.joda.time.LocalDate

/**
 * Dates as shown to the member, with the patterns of the string resources (date_format by
 * default), and those texts read back into dates.
 */
interface DateFormatter {

    /** The date with the default pattern (date_format); a missing date gives an empty text. */
    fun format(date: LocalDate?): String

    /** The date with the pattern held by the given string resource. */
    fun format(date: LocalDate?, @StringRes patternRes: Int): String

    fun formatDate(date: LocalDate?): String = format(date)

    fun formats(date: LocalDate?): String = format(date)

    /** A text written with the default pattern read back into a date; null when it does not parse. */
    fun parse(text: String?): LocalDate?
}
