/*
 * Adds an empty spacer row that inflates its layout and binds nothing.
 */
package refund.epoxy

import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import com.airbnb.epoxy.EpoxyModel

class SpacerEpoxyModel: EpoxyModel<ConstraintLayout>() {
    override fun getDefaultLayout() = LayoutIds.spacer
}
