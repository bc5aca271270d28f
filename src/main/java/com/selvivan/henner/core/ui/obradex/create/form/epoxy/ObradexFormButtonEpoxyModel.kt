/*
 * Renders the form's single action button as Next or Submit and routes its clicks to the form
 * listener's submit. hasMoreQuestions picks the label, and isClickable decides both the enabled
 * state and whether a click does anything.
 */
package com.selvivan.henner.core.ui.obradex.create.form.epoxy

import android.widget.Button
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel
import listener.EclaimingFormListener as ObradexFormListener

class ObradexFormButtonEpoxyModel constructor(
    private val hasMoreQuestions: Boolean,
    private val isClickable: Boolean,
    private val obradexFormListener: ObradexFormListener
) : EpoxyModel<Button>() {

    override fun getDefaultLayout() = LayoutIds.obradex_form_button

    override fun bind(view: Button) {
        super.bind(view)
        view.findViewById<Button>(ViewIds.btn_obradex_form).text = view.resources.getString(
            if (hasMoreQuestions) {
                StringIds.obradex_button_next
            } else {
                StringIds.obradex_button_submit
            }
        )
        if (isClickable) {
            view.findViewById<Button>(ViewIds.btn_obradex_form).setOnClickListener {
                obradexFormListener.submit()
            }
            view.findViewById<Button>(ViewIds.btn_obradex_form).isEnabled = true
        } else {
            // An empty listener replaces any submit handler left on a recycled button, so a
            // recycled button cannot keep the previous model's handler; together with disabling
            // it, a click does nothing.
            view.findViewById<Button>(ViewIds.btn_obradex_form).setOnClickListener { }
            view.findViewById<Button>(ViewIds.btn_obradex_form).isEnabled = false
        }
    }
}
