/*
 * Epoxy model for the news dashboard tile: it inflates LayoutIds.tileNews, and binding wires a
 * click on the whole tile to onNewsClicked.
 */
package dashboard.tile

import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.ClickCallback
import app.resources.LayoutIds
import com.airbnb.epoxy.EpoxyModel

class NewsTileModel(
    private val onNewsClicked: ClickCallback<Any>
) : EpoxyModel<ConstraintLayout>() {

    override fun bind(view: ConstraintLayout) {
        view.setOnClickListener {
            onNewsClicked()
        }
    }

    override fun getDefaultLayout(): Int = LayoutIds.tileNews
}
