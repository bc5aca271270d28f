/*
 * Renders the send row, whose button asks the PendingElectronicDocumentListener to send the
 * attachments.
 */
package com.selvivan.henner.core.ui.refund.pending.electronicdocument.epoxy

import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import electronicdocument.PendingElectronicDocumentListener
import resources.R

class SendAttachmentActionEpoxyModel(private val pendingElectronicDocumentListener: PendingElectronicDocumentListener) : EpoxyModel<ConstraintLayout>() {
    override fun getDefaultLayout(): Int = R.layout.layout_send_attachment_action

    override fun bind(view: ConstraintLayout) {
        // The base bind runs first, and then the click handler is attached.
        super.bind(view)
        view.findViewById<Button>(R.id.sendButton).setOnClickListener { pendingElectronicDocumentListener.sendAttachments() }
    }
}
