/*
 * Callbacks for form edits, each naming the changed field by an integer id, plus reset.
 */
package app.ui.callbacks

import org.joda.time.LocalDate

interface FieldChangeListener {
    fun onTextChanged(formField: Int, text: String)
    fun onToggled(formField: Int, checked: Boolean)
    fun onCheckChanged(formField: Int, checked: Boolean)
    fun onDateChanged(formField: Int, date: LocalDate)
    fun onReset()
}
