/*
 * Epoxy row that shows a refund's payer and amount exactly as given, with no formatting or click
 * handling; it fills only the two text views of item_refund_summary.
 */
package com.selvivan.henner.core.ui.refund.details.epoxy

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import app.resources.LayoutIds
import app.resources.ViewIds

class RefundSummaryModel(
        private val refundedBy: String,
        private val amount: String
) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout() = LayoutIds.item_refund_summary

    override fun bind(view: ConstraintLayout) {
        view.findViewById<TextView>(ViewIds.refund_summary_refunded_by).text = refundedBy
        view.findViewById<TextView>(ViewIds.refund_summary_amount).text = amount
    }

}
