/*
 * Epoxy model for the favourites dashboard tile: it inflates LayoutIds.tileFavorites, and binding
 * makes any tap on the tile call onFavoritesClicked.
 */
package dashboard.tile

import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.ClickCallback
import app.resources.LayoutIds
import com.airbnb.epoxy.EpoxyModel

class FavoritesTileModel(
    private val onFavoritesClicked: ClickCallback<Any>
) : EpoxyModel<ConstraintLayout>() {

    override fun bind(view: ConstraintLayout) {
        view.setOnClickListener {
            onFavoritesClicked()
        }
    }

    override fun getDefaultLayout(): Int = LayoutIds.tileFavorites
}
