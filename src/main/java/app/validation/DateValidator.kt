package app.validation

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

/** Checks of the dates typed or picked in filter forms (pattern dd/MM/yyyy, the date_pattern resource). */
object DateValidator {

    private val formatter = DateTimeFormat.forPattern("dd/MM/yyyy")

    /** Whether the text is a real date in the form's pattern. */
    @JvmStatic
    fun isValidDate(text: String?): Boolean {
        if (text.isNullOrBlank()) return false
        return try {
            formatter.parseLocalDate(text.trim())
            true
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    /** A period is valid unless its start is after its end; a missing end leaves that side open. */
    @JvmStatic
    fun isValidRange(startDate: LocalDate?, endDate: LocalDate?): Boolean =
        startDate == null || endDate == null || !startDate.isAfter(endDate)
}
