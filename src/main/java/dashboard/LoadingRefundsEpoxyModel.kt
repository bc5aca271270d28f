package dashboard

import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.R
import com.airbnb.epoxy.EpoxyModel

/**
 * Row shown in the home refunds block while the refunds are being loaded.
 */
class LoadingRefundsEpoxyModel : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout(): Int = R.layout.item_dashboard_loading_refunds
}
