/*
 * Epoxy row that shows an expense amount and a refund amount, both preformatted strings, each with
 * a trailing space appended. The refund controller adds it only when showDetailedSpentAmount is
 * true.
 */
package com.selvivan.henner.core.ui.refund.details.epoxy

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import app.resources.LayoutIds
import app.resources.ViewIds

class AmountSpentModel(
    private val refundAmount: String,
    private val expenseAmount: String
) : EpoxyModel<ConstraintLayout>() {

    override fun bind(view: ConstraintLayout) {

        view.findViewById<TextView>(ViewIds.expenseAmount).text = expenseAmount + " "
        view.findViewById<TextView>(ViewIds.refundAmount).text = refundAmount + " "
    }

    override fun getDefaultLayout(): Int = LayoutIds.amountSpent
}
