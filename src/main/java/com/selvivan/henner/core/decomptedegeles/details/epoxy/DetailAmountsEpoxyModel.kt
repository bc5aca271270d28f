/*
 * Epoxy row that shows the total expense and the social security reimbursement from the view model
 * as euro amounts.
 */
package com.selvivan.henner.core.decomptedegeles.details.epoxy

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import app.resources.LayoutIds
import app.resources.ViewIds
import app.detail.FrozenDetailViewModel

class DetailAmountsEpoxyModel(private val model:FrozenDetailViewModel):EpoxyModel<ConstraintLayout>() {

    override fun bind(view: ConstraintLayout) {
        // The format uses the default locale's grouping, two decimals and a leading space for
        // non-negative values, then every dot becomes a comma. In a dot-decimal locale, 1234.5
        // gives " 1,234.50 €" and then " 1,234,50 €".
        view.findViewById<TextView>(ViewIds.total_expenses_amount).text = String.format("%, .2f €", model.totalExpense.value).replace(".", ",")
        view.findViewById<TextView>(ViewIds.social_security_refund_amount).text = model.reimbursementSS.let { it -> String
            .format("%, .2f €", it.value).toString().replace(".", ",") }
    }

    override fun getDefaultLayout(): Int {
        return LayoutIds.detail_amounts
    }

}
