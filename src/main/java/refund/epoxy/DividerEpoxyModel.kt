/*
 * Places a static divider row that inflates its layout and binds no data.
 */
package refund.epoxy

import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import com.airbnb.epoxy.EpoxyModel

class DividerEpoxyModel: EpoxyModel<ConstraintLayout>() {
    override fun getDefaultLayout() = LayoutIds.divider
}
