/*
 * Binds one refund detail row: who refunded, the amount, a date and an optional comment icon. bind
 * reads the amount text to choose how the date is worded. The icon shows only when a comment
 * exists, and tapping it opens a dialog with that comment. unbind drops the icon's click listener
 * before Epoxy recycles the view.
 */
package com.selvivan.henner.core.ui.refund.details.epoxy

import android.app.AlertDialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import app.resources.LayoutIds
import resources.StringIds
import app.resources.ViewIds

class RefundDetailsModel(
        private val refundedBy: String,
        private val amount: String,
        private val transfertDate: String,
        private val comment: String?
) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout() = LayoutIds.item_refund_details

    override fun bind(view: ConstraintLayout) {
        view.findViewById<TextView>(ViewIds.refund_details_refunded_by).text = refundedBy
        view.findViewById<TextView>(ViewIds.refund_details_amount).text = amount
        // A minus sign anywhere in the amount marks the refund as pending, so "-12,50" keeps the
        // bare date.
        val refundPending = amount.contains("-")
        // An amount made only of zero digits counts as empty
        val refundEmpty = amount.replace("\\D".toRegex(), "").all() {
            it == '0'
        }
        // Pending or empty amounts show the bare date; otherwise the date is wrapped in
        // StringIds.refund_details_paid_on_format.
        val refundDate = if (refundEmpty || refundPending) {
            transfertDate
        } else {
            view.context.getString(StringIds.refund_details_paid_on_format, transfertDate)
        }
        view.findViewById<TextView>(ViewIds.refund_details_date).text = refundDate
        view.findViewById<ImageView>(ViewIds.refund_details_icon).run {
            if (!comment.isNullOrBlank()) {
                visibility = View.VISIBLE
                setOnClickListener {
                    AlertDialog.Builder(view.context)
                            .setMessage(comment)
                            .create()
                            .show()
                }
            } else {
                // INVISIBLE, not GONE, keeps the icon's space, so the row lays out the same with
                // or without a comment.
                visibility = View.INVISIBLE
            }

        }
    }

    override fun unbind(view: ConstraintLayout) {
        // Clearing the listener stops a recycled view from opening a dialog with this row's
        // comment.
        view.findViewById<ImageView>(ViewIds.refund_details_icon)?.setOnClickListener(null)
        super.unbind(view)
    }
}
