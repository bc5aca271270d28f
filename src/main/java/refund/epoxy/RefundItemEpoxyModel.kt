/*
 * Renders one refund row. The title, beneficiary, amount and date arrive as ready-made strings and
 * go straight into text views. A category icon is chosen from the act family code, and the whole
 * row is made clickable. All values are fixed when the model is built, so showing changed data
 * requires a new model.
 */
package refund.epoxy

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel
import com.selvivan.henner.core.models.ServiceCategoryResources

class RefundItemEpoxyModel(private val title: String,
                           private val beneficiaryName: String,
                           private val amount: String,
                           private val actFamilyCode: String,
                           private val date: String,
                           private val countId: Int,
                           private val refundId: Int,
                           private val onDetailsClicked: (Int, Int) -> Any
) : EpoxyModel<ConstraintLayout>() {
    override fun getDefaultLayout() = LayoutIds.refundItem

    override fun bind(view: ConstraintLayout) {
        view.findViewById<TextView>(ViewIds.itemTitle).text = title
        view.findViewById<TextView>(ViewIds.itemBeneficiary).text = beneficiaryName
        view.findViewById<TextView>(ViewIds.itemRefundAmount).text = amount
        // ServiceCategoryResources looks up the icon resource from actFamilyCode, with false
        // passed as its second argument.
        view.findViewById<ImageView>(ViewIds.itemIcon).setImageResource(ServiceCategoryResources.getIconRes(actFamilyCode, false))
        view.findViewById<TextView>(ViewIds.itemDate).text = date
        // Both ids go to the callback in the order countId, refundId, matching its (Int, Int)
        // signature.
        view.setOnClickListener { onDetailsClicked.invoke(countId, refundId) }
    }
}
