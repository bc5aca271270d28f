package utils

import android.app.DatePickerDialog
import android.widget.TextView
import androidx.fragment.app.Fragment
import java.util.Calendar

/**
 * A date dialog for the date field dateView, opened on today's date; listener receives the date
 * picked (month 0-based, as DatePicker gives it). maxDate (milliseconds) caps the dates offered,
 * null for no cap. Null when the fragment has no context; the caller shows the dialog.
 */
fun Fragment.showDatePicker(dateView: TextView, listener: DatePickerDialog.OnDateSetListener, maxDate: Long? = null): DatePickerDialog? {
    val context = context ?: dateView.context ?: return null
    val today = Calendar.getInstance()
    val dialog = DatePickerDialog(context, listener, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
    maxDate?.let { dialog.datePicker.maxDate = it }
    return dialog
}
