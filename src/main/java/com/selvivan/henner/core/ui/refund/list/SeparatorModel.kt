/*
 * Divider row with only a layout; the controller adds it just before the first reimbursement.
 */
package com.selvivan.henner.core.ui.refund.list

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import app.resources.LayoutIds

class SeparatorModel : EpoxyModel<View>() {

    override fun getDefaultLayout(): Int {
        return LayoutIds.item_refund_list_separator
    }
}
