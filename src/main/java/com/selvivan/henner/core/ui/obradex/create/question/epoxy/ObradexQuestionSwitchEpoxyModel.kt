/*
 * Binds a labelled switch to one question or sub-question and reports each toggle to the step
 * listener, using onToggled for a sub-question and onCheckChanged for a main question. The tint is
 * refreshed from the checked state both on bind and after every change.
 */
package com.selvivan.henner.core.ui.obradex.create.question.epoxy

import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.callbacks.FieldChangeListener
import com.airbnb.epoxy.EpoxyModel
import com.selvivan.henner.core.views.widgets.CustomSwitchV2

class ObradexQuestionSwitchEpoxyModel constructor(
    private val questionId: Int,
    private val label: String,
    private val checked: Boolean,
    private val isSubQuestion: Boolean,
    private val obradexQuestionStepListener: FieldChangeListener
) : EpoxyModel<CustomSwitchV2>() {

    override fun getDefaultLayout() = LayoutIds.obradex_question_switch

    override fun bind(view: CustomSwitchV2) {
        super.bind(view)
        // Clearing the listener first stops the isChecked assignment below from reporting a change
        // through a listener left by a previous bind.
        view.findViewById<CustomSwitchV2>(ViewIds.switch_obradex_question).setOnCheckedChangeListener(null)
        view.findViewById<CustomSwitchV2>(ViewIds.switch_obradex_question).isChecked = checked
        view.findViewById<CustomSwitchV2>(ViewIds.switch_obradex_question).updateTint(checked)
        view.findViewById<CustomSwitchV2>(ViewIds.switch_obradex_question).setText(label)
        view.findViewById<CustomSwitchV2>(ViewIds.switch_obradex_question).setOnCheckedChangeListener { _, _ ->
            view.findViewById<CustomSwitchV2>(ViewIds.switch_obradex_question)
                .updateTint(view.findViewById<CustomSwitchV2>(ViewIds.switch_obradex_question).isChecked)
            if (isSubQuestion) {
                obradexQuestionStepListener.onToggled(
                    questionId,
                    view.findViewById<CustomSwitchV2>(ViewIds.switch_obradex_question).isChecked
                )
            } else {
                obradexQuestionStepListener.onCheckChanged(
                    questionId,
                    view.findViewById<CustomSwitchV2>(ViewIds.switch_obradex_question).isChecked
                )
            }
        }
    }
}
