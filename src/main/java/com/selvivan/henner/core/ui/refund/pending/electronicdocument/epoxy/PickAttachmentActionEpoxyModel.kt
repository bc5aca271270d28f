/*
 * Renders the attachment action row, whose camera and gallery buttons report the attachment group
 * id to the AttachmentActionListener. It also shows a pluralized attachment count, which is hidden
 * while the count is zero.
 */
package com.selvivan.henner.core.ui.refund.pending.electronicdocument.epoxy

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import attachment.AttachmentActionListener
import resources.R

class PickAttachmentActionEpoxyModel(private val attachmentNumber: Int,
                                     private val attachmentGroupId: Int,
                                     private val attachmentPickerService: AttachmentActionListener
) : EpoxyModel<ConstraintLayout>() {
    override fun getDefaultLayout(): Int = R.layout.layout_pick_attachment_action

    override fun bind(view: ConstraintLayout) {
        // The camera button calls onOpen with the group id.
        view.findViewById<View>(R.id.cameraButton).setOnClickListener { attachmentPickerService.onOpen(attachmentGroupId) }
        // The gallery button calls onRemove with the same group id.
        view.findViewById<View>(R.id.galleryButton).setOnClickListener { attachmentPickerService.onRemove(attachmentGroupId) }
        // A zero count hides the label, and any other count shows it.
        if (attachmentNumber == 0) {
            view.findViewById<TextView>(R.id.attachmentCountText).visibility = GONE
        } else {
            with(view.findViewById<TextView>(R.id.attachmentCountText)) {
                visibility = VISIBLE
                // The count is passed twice: once to choose the plural form and once as the format
                // argument, so 3 selects the form for 3 and prints 3.
                text = context.resources.getQuantityString(
                    R.plurals.attachmentCount,
                    attachmentNumber,
                    attachmentNumber
                )
            }
        }
    }
}
