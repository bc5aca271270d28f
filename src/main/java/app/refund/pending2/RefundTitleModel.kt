/*
 * Epoxy model with no data of its own; each bind sets refundTitleText to the refundTitle string
 * resource.
 */
package app.refund.pending2

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ResourceIds2
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class RefundTitleModel : EpoxyModel<ConstraintLayout>() {
    override fun bind(holder: ConstraintLayout) {
        // Calls EpoxyModel's bind first, which the other models in this package skip.
        super.bind(holder)
        holder.findViewById<TextView>(ViewIds.refundTitleText).text = holder.resources.getString(ResourceIds2.refundTitle)
    }

    override fun getDefaultLayout() = LayoutIds.refundPendingTitle

}
