/*
 * Fills a TextView with the label of an integer-identified form field.
 */
package app.ui.callbacks

import android.widget.TextView

interface TextBinder {
    fun setLabel(formField: Int, sender: TextView)
}
