/*
 * Epoxy model that fills the act title and act date text views of the refundPendingAmounts layout
 * from one ActDetails.
 */
package app.refund.pending2

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.act.ActDetails
import app.resources.LayoutIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class RefundAmountsModel(
    private val refundPendingViewModel: ActDetails
) : EpoxyModel<ConstraintLayout>() {
    /**
     * Shows actTitle and actDate as they are. Unlike the welfare number in RefundPendingModel, an
     * empty value is neither hidden nor formatted.
     */
    override fun bind(holder: ConstraintLayout) {
        holder.findViewById<TextView>(ViewIds.actTitleText).text = refundPendingViewModel.actTitle
        holder.findViewById<TextView>(ViewIds.actDateText).text = refundPendingViewModel.actDate
    }

    override fun getDefaultLayout()= LayoutIds.refundPendingAmounts

}
