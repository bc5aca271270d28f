/*
 * Epoxy row that puts the confirmation-file label on the shared display-file layout. When a refund
 * demand id is present, a tap passes that id to the listener's confirmation-file callback.
 */
package com.selvivan.henner.core.ui.refund.details.epoxy

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import refundfile.RefundFileListener
import app.resources.LayoutIds
import res.StringIds
import app.resources.ViewIds

class ConfirmationFileModel(
    private val refundDemandId: Int?,
    private val onDisplayRefundFileListener: RefundFileListener
) : EpoxyModel<ConstraintLayout>() {

    override fun bind(view: ConstraintLayout) {
        view.findViewById<TextView>(ViewIds.displayFileText).text = view.resources.getString(StringIds.confirmationFileLabel)
        // When the id is null the click listener is cleared, so a recycled view does not keep the
        // handler from an earlier bind.
        refundDemandId?.let {
            view.setOnClickListener(this::handleConfirmationClick)
        } ?: view.setOnClickListener(null)
    }

    private fun handleConfirmationClick(view: View) {
        onDisplayRefundFileListener.onDisplayConfirmationFile(refundDemandId ?: return)
    }

    override fun getDefaultLayout(): Int = LayoutIds.displayFile
}
