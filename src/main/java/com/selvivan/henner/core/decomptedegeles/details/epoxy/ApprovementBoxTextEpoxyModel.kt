/*
 * Epoxy row that inflates the approvement box-text layout. bind looks up the text view but sets
 * nothing on it, so the row shows whatever the layout defines.
 */
package com.selvivan.henner.core.decomptedegeles.details.epoxy

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import app.resources.LayoutIds
import app.resources.ViewIds

class ApprovementBoxTextEpoxyModel(private val context: Context):EpoxyModel<ConstraintLayout>() {

    override fun bind(view: ConstraintLayout) {
        val appCompatTextView = view.findViewById<AppCompatTextView>(ViewIds.approvement_box_text)
    }

    override fun getDefaultLayout(): Int {
        return LayoutIds.detail_box_text_approvement
    }

}
