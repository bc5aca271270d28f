/*
 * Epoxy model that shows one already formatted amount string in the refundAmountText view.
 */
package app.refund.pending2

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class RefundAmountModel(
    private val refundAmount: String
) : EpoxyModel<ConstraintLayout>() {
    /**
     * Sets the text on every bind and leaves the string exactly as given.
     */
    override fun bind(holder: ConstraintLayout) {
        holder.findViewById<TextView>(ViewIds.refundAmountText).text = refundAmount
    }

    override fun getDefaultLayout() = LayoutIds.refundPendingAmount

}
