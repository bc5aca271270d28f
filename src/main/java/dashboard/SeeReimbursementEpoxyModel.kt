package dashboard

import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.R
import com.airbnb.epoxy.EpoxyModel

/**
 * "See all my refunds" row closing the home refunds block; a tap calls [onSeeAllClicked].
 */
class SeeReimbursementEpoxyModel(
    private val onSeeAllClicked: () -> Any
) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout(): Int = R.layout.item_dashboard_see_reimbursement

    override fun bind(view: ConstraintLayout) {
        view.setOnClickListener { onSeeAllClicked() }
    }

    override fun unbind(view: ConstraintLayout) {
        view.setOnClickListener(null)
    }
}
