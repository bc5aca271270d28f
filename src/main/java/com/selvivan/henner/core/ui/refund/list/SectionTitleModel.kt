/*
 * Section heading row that holds a string resource ID and resolves it on each bind with the view's
 * context; the controller uses the same ID as the model's Epoxy id.
 */
package com.selvivan.henner.core.ui.refund.list

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import app.resources.LayoutIds
import app.resources.ViewIds

class SectionTitleModel(private val sectionTitleId: Int) : EpoxyModel<ConstraintLayout>() {

    override fun bind(view: ConstraintLayout) {
        view.findViewById<TextView>(ViewIds.refund_section_title_text).text = view.context.getString(sectionTitleId)
    }

    override fun getDefaultLayout() = LayoutIds.item_refund_section_title

}
