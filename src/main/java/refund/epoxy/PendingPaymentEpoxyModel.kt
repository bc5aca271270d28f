/*
 * Shows a pending-payment row whose root view runs the given callback when tapped.
 */
package refund.epoxy

import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import com.airbnb.epoxy.EpoxyModel

class PendingPaymentEpoxyModel(private val onPendingPaymentClicked: () -> Any): EpoxyModel<ConstraintLayout>() {
    override fun getDefaultLayout() = LayoutIds.pendingPayment

    override fun bind(view: ConstraintLayout) {
        // The callback's return value is discarded.
        view.setOnClickListener { onPendingPaymentClicked.invoke() }
    }
}
