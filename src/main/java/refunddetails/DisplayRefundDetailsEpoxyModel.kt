package refunddetails

import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.R
import com.airbnb.epoxy.EpoxyModel
import paperdocument.PaperDocumentListener

/**
 * Row that asks for the refund's details (beneficiary and amounts) while they are hidden; a tap
 * goes to [listener].
 */
class DisplayRefundDetailsEpoxyModel(
    private val listener: PaperDocumentListener
) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout(): Int = R.layout.item_display_refund_details

    override fun bind(view: ConstraintLayout) {
        view.setOnClickListener { listener.onRequestDetailsClicked() }
    }

    override fun unbind(view: ConstraintLayout) {
        view.setOnClickListener(null)
    }
}
