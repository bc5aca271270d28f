package app.dialogs

import android.app.DatePickerDialog
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.resources.ResourceIds2
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

/**
 * A date picker for a date field of this fragment. It opens on the date written in the field
 * (pattern date_pattern), else today. Without a listener, the picked date is written into the
 * field with that pattern; with one, the listener alone receives it (month 0-based, as
 * DatePicker gives it). maxDate, when set, is the last date that can be picked. Null when the
 * fragment is not attached.
 */
fun Fragment.showDatePicker(
    dateField: TextView,
    listener: DatePickerDialog.OnDateSetListener? = null,
    maxDate: LocalDate? = null
): DatePickerDialog? {
    val context = context ?: return null
    val formatter = DateTimeFormat.forPattern(context.getString(ResourceIds2.date_pattern))
    val shown = try {
        dateField.text?.toString()?.takeIf { it.isNotBlank() }?.let { formatter.parseLocalDate(it.trim()) }
    } catch (e: IllegalArgumentException) {
        null
    } ?: LocalDate.now()
    val onDateSet = listener ?: DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
        dateField.text = LocalDate(year, month + 1, dayOfMonth).toString(formatter)
    }
    val dialog = DatePickerDialog(context, onDateSet, shown.year, shown.monthOfYear - 1, shown.dayOfMonth)
    maxDate?.let { dialog.datePicker.maxDate = it.toDateTimeAtStartOfDay().plusDays(1).millis - 1 }
    return dialog
}

/** A picker that writes the picked date into the field. */
fun Fragment.showDatePickerDialog(dateField: TextView): DatePickerDialog? = showDatePicker(dateField)

fun showDatePickerDialog(
    fragment: Fragment,
    dateField: TextView,
    listener: DatePickerDialog.OnDateSetListener?
): DatePickerDialog? = fragment.showDatePicker(dateField, listener)
