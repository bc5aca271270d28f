/*
 * Epoxy model for the health book dashboard tile: it inflates LayoutIds.tileHealthBook, and
 * binding makes any tap on the tile call onHealthBookClicked.
 */
package dashboard.tile

import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.ClickCallback
import app.resources.LayoutIds
import com.airbnb.epoxy.EpoxyModel

class HealthBookTileModel(
    private val onHealthBookClicked: ClickCallback<Any>
) : EpoxyModel<ConstraintLayout>() {

    override fun bind(view: ConstraintLayout) {
        view.setOnClickListener {
            onHealthBookClicked()
        }
    }

    override fun getDefaultLayout(): Int = LayoutIds.tileHealthBook
}
