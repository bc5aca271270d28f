/*
 * Combines the comment display of CommentEpoxyModel with the attachment actions of
 * PickAttachmentActionEpoxyModel in one layout. The comment view shows only for a non-blank
 * comment. The camera and gallery buttons send the group id to onOpen and onRemove respectively.
 * The attachment count label is hidden at zero and otherwise shows a pluralized count.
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

class PickAttachmentWithCommentEpoxyModel(private val comment: String?,
                                          private val attachmentNumber: Int,
                                          private val attachmentGroupId: Int,
                                          private val attachmentPickerService: AttachmentActionListener) :
        EpoxyModel<ConstraintLayout>() {
    override fun getDefaultLayout(): Int = R.layout.layout_pick_attachment_with_comment

    override fun bind(view: ConstraintLayout) {
        // Null or blank comments hide the view, so no empty text block takes space.
        if (!comment.isNullOrBlank()){
            view.findViewById<TextView>(R.id.commentText).visibility = VISIBLE
            view.findViewById<TextView>(R.id.commentText).text = comment
        } else {
            view.findViewById<TextView>(R.id.commentText).visibility = GONE
        }

        // Camera and gallery map to onOpen and onRemove, each with the same group id.
        view.findViewById<View>(R.id.cameraButton).setOnClickListener { attachmentPickerService.onOpen(attachmentGroupId) }
        view.findViewById<View>(R.id.galleryButton).setOnClickListener { attachmentPickerService.onRemove(attachmentGroupId) }
        // The count label is hidden at zero; for any other value, such as 2, the plural resource
        // is chosen and formatted with 2.
        if (attachmentNumber == 0) {
            view.findViewById<TextView>(R.id.attachmentCountText).visibility = GONE
        } else {
            with(view.findViewById<TextView>(R.id.attachmentCountText)) {
                visibility = VISIBLE
                text = context.resources.getQuantityString(
                    R.plurals.attachmentCount,
                    attachmentNumber,
                    attachmentNumber
                )
            }
        }
    }
}
