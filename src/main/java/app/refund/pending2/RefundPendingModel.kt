/*
 * Epoxy model that binds one ActDetails to the refundPendingItem layout. The beneficiary name is
 * always set, and the welfare number is set only when it has non-whitespace text.
 */
package app.refund.pending2

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.act.ActDetails
import app.resources.LayoutIds
import app.resources.ResourceIds2
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class RefundPendingModel(
    private val refundPendingViewModel: ActDetails
) : EpoxyModel<ConstraintLayout>() {
    override fun bind(holder: ConstraintLayout) {
        holder.findViewById<TextView>(ViewIds.beneficiaryNameText).text = refundPendingViewModel.beneficiaryName
        // isBlank treats empty and all-whitespace strings alike, so "  " hides the view.
        // Visibility is set in both branches because a reused view can keep GONE from an earlier
        // bind.
        if (refundPendingViewModel.welfareNumber.isBlank()) {
            holder.findViewById<TextView>(ViewIds.welfareNumberText).visibility = View.GONE
        } else {
            holder.findViewById<TextView>(ViewIds.welfareNumberText).visibility = View.VISIBLE
            // Puts the number into the welfareNumberFormat string resource instead of showing it
            // bare.
            holder.findViewById<TextView>(ViewIds.welfareNumberText).text = holder.resources.getString(ResourceIds2.welfareNumberFormat, refundPendingViewModel.welfareNumber)
        }
    }

    override fun getDefaultLayout()= LayoutIds.refundPendingItem

}
