/*
 * Epoxy model that shows one row with the comment and the address text taken from an ActDetails.
 * Epoxy calls bind whenever the row is shown, so both texts are set again on each rebind.
 */
package com.selvivan.henner.core.ui.refund.pending.paperdocument.epoxy

import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.act.ActDetails
import app.resources.LayoutIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class RefundPaperDocumentAddressEpoxyModel(
        private val viewModel : ActDetails
): EpoxyModel<ConstraintLayout>() {


    @LayoutRes
    override fun getDefaultLayout(): Int = LayoutIds.paperDocumentAddress

    /**
     * The parameter named carousel is the inflated paperDocumentAddress layout.
     */
    override fun bind(carousel: ConstraintLayout) {
        carousel.findViewById<TextView>(ViewIds.commentText).text = viewModel.comment
        carousel.findViewById<TextView>(ViewIds.addressText).text = viewModel.hennerAddress
    }
}
