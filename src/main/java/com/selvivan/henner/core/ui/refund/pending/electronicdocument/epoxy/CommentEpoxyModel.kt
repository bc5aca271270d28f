/*
 * Shows an optional comment: a non-blank comment fills and shows the text view, while a null or
 * blank one hides it.
 */
package com.selvivan.henner.core.ui.refund.pending.electronicdocument.epoxy

import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import resources.R

class CommentEpoxyModel(private val comment: String?) : EpoxyModel<ConstraintLayout>() {
    override fun getDefaultLayout(): Int = R.layout.layout_comment

    override fun bind(view: ConstraintLayout) {
        // Visibility is set in both branches, so a recycled view never keeps an earlier comment
        // shown.
        if (!comment.isNullOrBlank()){
            view.findViewById<TextView>(R.id.commentText).visibility = VISIBLE
            view.findViewById<TextView>(R.id.commentText).text = comment
        } else {
            view.findViewById<TextView>(R.id.commentText).visibility = GONE
        }

    }
}
