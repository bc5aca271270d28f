/*
 * An Epoxy model that only inflates a fixed layout; it binds no data and handles no clicks.
 */
package app.refund.view

import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import com.airbnb.epoxy.EpoxyModel

class SimpleLayoutModel : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout(): Int = LayoutIds.simple_layout_item
}
