/*
 * Shows a loading row that only inflates its layout, with no binding or clicks.
 */
package refund.epoxy

import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import com.airbnb.epoxy.EpoxyModel

class LoadingEpoxyModel : EpoxyModel<ConstraintLayout>() {
    override fun getDefaultLayout() = LayoutIds.loading
}
