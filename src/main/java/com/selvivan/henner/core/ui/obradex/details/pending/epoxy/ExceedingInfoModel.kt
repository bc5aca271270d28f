/*
 * Epoxy row that writes one preformatted string into a single text view. The pending controller
 * passes in a plural string already filled with the exceeding count and amount.
 */
package com.selvivan.henner.core.ui.obradex.details.pending.epoxy

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import app.resources.LayoutIds
import app.resources.ViewIds

class ExceedingInfoModel(
    private val content: String
) : EpoxyModel<ConstraintLayout>() {

    override fun bind(view: ConstraintLayout) {
        view.findViewById<TextView>(ViewIds.exceedingInfoText).text = content
    }

    override fun getDefaultLayout(): Int = LayoutIds.exceedingInfo
}
