/*
 * Epoxy model for the package consumption dashboard tile, inflated from
 * LayoutIds.tilePackageConsumption; bind sets the tile's click listener so any tap calls
 * onPackageConsumptionClicked.
 */
package dashboard.tile

import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.ClickCallback
import app.resources.LayoutIds
import com.airbnb.epoxy.EpoxyModel

class PackageConsumptionTileModel(
    private val onPackageConsumptionClicked: ClickCallback<Any>
) : EpoxyModel<ConstraintLayout>() {

    override fun bind(view: ConstraintLayout) {
        view.setOnClickListener {
            onPackageConsumptionClicked()
        }
    }

    override fun getDefaultLayout(): Int = LayoutIds.tilePackageConsumption
}
