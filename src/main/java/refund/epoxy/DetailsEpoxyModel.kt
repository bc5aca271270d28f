/*
 * Makes a details row whose whole view forwards any click to the supplied callback.
 */
package refund.epoxy

import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import com.airbnb.epoxy.EpoxyModel

class DetailsEpoxyModel(private val onDetailsCLicked: () -> Any)
    : EpoxyModel<ConstraintLayout>() {
    override fun bind(view: ConstraintLayout) = with(view) {
        // The listener is attached to the root layout, not to a child view.
        setOnClickListener { onDetailsCLicked.invoke() }
    }

    override fun getDefaultLayout() = LayoutIds.details
}
