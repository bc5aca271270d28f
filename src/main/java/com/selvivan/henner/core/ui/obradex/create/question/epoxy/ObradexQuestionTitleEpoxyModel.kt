/*
 * Supplies the question step's heading, which comes entirely from the layout, with no data bound.
 */
package com.selvivan.henner.core.ui.obradex.create.question.epoxy

import android.widget.TextView
import app.resources.LayoutIds
import com.airbnb.epoxy.EpoxyModel

class ObradexQuestionTitleEpoxyModel : EpoxyModel<TextView>() {
    override fun getDefaultLayout() = LayoutIds.obradex_question_title
}
