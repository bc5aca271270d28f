/*
 * Epoxy model with no bind override, so it only inflates the refundPendingPlaceholder layout.
 */
package app.refund.pending2

import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import com.airbnb.epoxy.EpoxyModel

class PlaceholderModel : EpoxyModel<ConstraintLayout>() {
    override fun getDefaultLayout() = LayoutIds.refundPendingPlaceholder

}
