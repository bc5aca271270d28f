package formatting

import org.joda.time.LocalDate

/** Dates of models formatted through the injected DateFormatter. */
object DateFormatting {

    @JvmStatic
    fun format(date: LocalDate?, dateFormatter: DateFormatter): String = dateFormatter.format(date)
}
