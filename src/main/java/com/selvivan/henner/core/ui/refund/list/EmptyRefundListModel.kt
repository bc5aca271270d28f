/*
 * Static placeholder row with no bound data; the controller adds it when no RefundViewModel is
 * listed.
 */
package com.selvivan.henner.core.ui.refund.list

import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import app.resources.LayoutIds

class EmptyRefundListModel : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout() = LayoutIds.item_refund_list_empty
}
