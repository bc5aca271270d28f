/*
 * Binds the optional sub-question label into the text view of the sub-question title layout.
 */
package com.selvivan.henner.core.ui.obradex.create.question.epoxy

import android.widget.TextView
import app.resources.LayoutIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class ObradexSubQuestionTitleEpoxyModel constructor(
    private val label: String?
) : EpoxyModel<TextView>() {

    override fun getDefaultLayout() = LayoutIds.obradex_sub_question_title

    override fun bind(view: TextView) {
        super.bind(view)
        // A null label leaves the text view empty.
        view.findViewById<TextView>(ViewIds.tv_obradex_sub_question_title).text = label
    }
}
