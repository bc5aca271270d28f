package app.comparators

import org.joda.time.LocalDate

/** Orders dates, the most recent first when descending is true. */
class DateComparator(private val descending: Boolean) : Comparator<LocalDate> {

    override fun compare(o1: LocalDate, o2: LocalDate): Int =
        if (descending) o2.compareTo(o1) else o1.compareTo(o2)
}
