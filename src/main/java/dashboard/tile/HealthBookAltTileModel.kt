/*
 * Epoxy model for an alternate health book tile using LayoutIds.tileHealthBookAlt; binding sets
 * the whole tile's click listener to call onHealthBookClicked.
 */
package dashboard.tile

import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.ClickCallback
import app.resources.LayoutIds
import com.airbnb.epoxy.EpoxyModel

class HealthBookAltTileModel(
    private val onHealthBookClicked: ClickCallback<Any>
) : EpoxyModel<ConstraintLayout>() {

    override fun bind(view: ConstraintLayout) {
        view.setOnClickListener {
            onHealthBookClicked()
        }
    }

    override fun getDefaultLayout(): Int = LayoutIds.tileHealthBookAlt
}
