package app.ui.epoxy

import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import com.airbnb.epoxy.EpoxyModel

/**
 * Epoxy model bound to the [LayoutIds.primaryLayout] layout.
 */
class PrimaryLayoutModel : EpoxyModel<ConstraintLayout>() {

    /**
     * Epoxy inflates this layout whenever the model does not set one explicitly.
     */
    override fun getDefaultLayout(): Int = LayoutIds.primaryLayout
}
