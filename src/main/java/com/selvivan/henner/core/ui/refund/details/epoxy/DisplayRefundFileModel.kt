/*
 * Epoxy row that reuses the displayFile layout and sets a click handler on each bind, passing the
 * statement id to the listener's refund-file callback. Unlike the confirmation row, it sets no
 * label text.
 */
package com.selvivan.henner.core.ui.refund.details.epoxy

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import refundfile.RefundFileListener
import app.resources.LayoutIds

class DisplayRefundFileModel(
    private val statementId: Int,
    private val onDisplayRefundFileListener: RefundFileListener
) : EpoxyModel<ConstraintLayout>() {

    override fun bind(view: ConstraintLayout) {
        view.setOnClickListener(this::handleRefundFileClick)
    }

    private fun handleRefundFileClick(view: View) {
        onDisplayRefundFileListener.onDisplayRefundFile(statementId)
    }

    override fun getDefaultLayout(): Int = LayoutIds.displayFile
}
