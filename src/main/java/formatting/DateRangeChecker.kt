package formatting

import org.joda.time.LocalDate

/** Whether a date falls in a period, both ends included. */
object DateRangeChecker {

    @JvmStatic
    fun isInRange(date: LocalDate?, startDate: LocalDate, endDate: LocalDate): Boolean =
        date != null && !date.isBefore(startDate) && !date.isAfter(endDate)
}
