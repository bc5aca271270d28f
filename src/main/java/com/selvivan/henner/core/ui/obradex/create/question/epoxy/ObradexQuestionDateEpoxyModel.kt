/*
 * Shows a question's date value in a text view and, on click, passes the question id and that same
 * text view to the listener's setLabel.
 */
package com.selvivan.henner.core.ui.obradex.create.question.epoxy

import android.widget.TextView
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.callbacks.TextBinder
import com.airbnb.epoxy.EpoxyModel

class ObradexQuestionDateEpoxyModel constructor(
    private val questionId: Int,
    private val value: String?,
    private val obradexQuestionDateListener: TextBinder
) : EpoxyModel<TextView>() {

    override fun getDefaultLayout() = LayoutIds.obradex_question_date

    override fun bind(view: TextView) {
        super.bind(view)
        view.findViewById<TextView>(ViewIds.tv_obradex_question_date).text = value
        view.findViewById<TextView>(ViewIds.tv_obradex_question_date).setOnClickListener {
            obradexQuestionDateListener.setLabel(
                questionId,
                it.findViewById<TextView>(ViewIds.tv_obradex_question_date)
            )
        }
    }
}
