/*
 * Epoxy header row for the refund list. bind wires the dispatched-cares text to the listener and
 * then calls bindActionRow, which shows or hides the new label and sets the help text and its
 * click. Because bindActionRow is protected, a subclass can reuse it from its own bind.
 */
package com.selvivan.henner.core.ui.refund.list

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import app.resources.LayoutIds
import resources.StringIds
import app.resources.ViewIds

open class EclaimHeaderModel(
        private val eclaimHeaderListener: EclaimHeaderListener,
        private val showNewLabel: Boolean
) : EpoxyModel<ConstraintLayout>() {

    override fun bind(view: ConstraintLayout) {
        view.findViewById<TextView>(ViewIds.tv_dispatched_cares).setOnClickListener { eclaimHeaderListener.onDispatchedCaresClick() }
        bindActionRow(view)
    }

    protected fun bindActionRow(view: ConstraintLayout) {
        val newLabel = view.findViewById<TextView>(ViewIds.eclaim_header_new_label)
        // GONE, not INVISIBLE, so a hidden label takes no space.
        newLabel.visibility = if (showNewLabel) View.VISIBLE else View.GONE

        view.findViewById<TextView>(ViewIds.eclaim_header_help).text = view.resources.getString(StringIds.refund_list_eclaim_help)
        view.findViewById<TextView>(ViewIds.eclaim_header_help).setOnClickListener { eclaimHeaderListener.onHeaderHelpClick() }
    }

    override fun getDefaultLayout() = LayoutIds.item_eclaim_header
}
