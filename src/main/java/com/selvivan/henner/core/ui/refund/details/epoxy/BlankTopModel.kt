/*
 * Epoxy row with no bind logic that only inflates the blankTop layout. Both refund layouts place
 * it right after the beneficiary info.
 */
package com.selvivan.henner.core.ui.refund.details.epoxy

import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import app.resources.LayoutIds

class BlankTopModel : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout(): Int = LayoutIds.blankTop
}
