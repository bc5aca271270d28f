/*
 * Shows a Submit button on the question step whose clicks call the listener's onReset, but only
 * while isEnabled is true.
 */
package com.selvivan.henner.core.ui.obradex.create.question.epoxy

import android.widget.Button
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import app.ui.callbacks.FieldChangeListener
import com.airbnb.epoxy.EpoxyModel

class ObradexQuestionButtonEpoxyModel constructor(
    private val isEnabled: Boolean,
    private val obradexQuestionStepListener: FieldChangeListener
) : EpoxyModel<Button>() {

    override fun getDefaultLayout() = LayoutIds.obradex_form_button

    override fun bind(view: Button) {
        super.bind(view)
        val button = view.findViewById<Button>(ViewIds.btn_obradex_form)
        button.text = view.resources.getString(
            StringIds.obradex_button_submit
        )
        // The listener is set whether or not the button is enabled, so the guard keeps a disabled
        // button's click from reaching onReset.
        button.setOnClickListener {
            if (isEnabled) {
                obradexQuestionStepListener.onReset()
            }
        }
        button.isEnabled = isEnabled
    }
}
