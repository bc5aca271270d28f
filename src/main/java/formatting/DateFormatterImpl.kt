/*
 * Both format and parse look the pattern up from its resource on each call, so a change of app
 * language takes effect at once without rebuilding this object.
 */
package formatting

import android.content.Context
import app.resources.ResourceIds2
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import java.util.Locale

/**
 * Reads the patterns from the app's string resources, so they follow the app language.
 */
class DateFormatterImpl(private val context: Context) : DateFormatter {

    private fun pattern(patternRes: Int): String = context.getString(patternRes)

    override fun format(date: LocalDate?): String = format(date, ResourceIds2.date_format)

    override fun format(date: LocalDate?, patternRes: Int): String =
        date?.toString(DateTimeFormat.forPattern(pattern(patternRes)).withLocale(Locale.getDefault())) ?: ""

    override fun parse(text: String?): LocalDate? {
        if (text.isNullOrBlank()) return null
        return try {
            // Surrounding spaces are trimmed first; text that does not match the pattern throws
            // IllegalArgumentException, which turns into null.
            DateTimeFormat.forPattern(pattern(ResourceIds2.date_format)).parseLocalDate(text.trim())
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
