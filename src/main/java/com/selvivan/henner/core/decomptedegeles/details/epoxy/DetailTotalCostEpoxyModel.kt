/*
 * Epoxy row that shows the complementary-share amount passed in as a Float. It uses the same
 * format and dot-to-comma replacement as the amounts row.
 */
package com.selvivan.henner.core.decomptedegeles.details.epoxy

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import app.resources.LayoutIds
import app.resources.ViewIds

class DetailTotalCostEpoxyModel(private val amount:Float):EpoxyModel<ConstraintLayout>() {

    override fun bind(view: ConstraintLayout) {

        view.findViewById<TextView>(ViewIds.total_cost_amount).text = String.format("%, .2f €",amount).replace(".", ",")

    }

    override fun getDefaultLayout(): Int {
        return LayoutIds.detail_total_cost;
    }

}
