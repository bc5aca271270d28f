/*
 * Epoxy row that writes one preformatted amount string into its text view. The refund controller
 * fills it from the view model's at-beneficiary cost, and only in the non-simple layout.
 */
package com.selvivan.henner.core.ui.refund.details.epoxy

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import app.resources.LayoutIds
import app.resources.ViewIds

class AtBeneficiaryCostModel(
    private val amount: String
) : EpoxyModel<ConstraintLayout>() {

    override fun bind(view: ConstraintLayout) {

        view.findViewById<TextView>(ViewIds.atBeneficiaryCostAmount).text = amount
    }

    override fun getDefaultLayout(): Int = LayoutIds.atBeneficiaryCost
}
