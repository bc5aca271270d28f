/*
 * An Epoxy model for a dashboard tile built from LayoutIds.tileDemands. Binding shows
 * messagesCount in a badge text view and sends taps anywhere on the tile to onDemandsClicked.
 * Equality and hashing rely only on messagesCount plus the base EpoxyModel state, so Epoxy's
 * diffing treats a count change as a changed model.
 */
package dashboard.tile

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.ClickCallback
import app.resources.LayoutIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class DemandsTileModel(
    private val onDemandsClicked: ClickCallback<Any>,
    private val messagesCount: Int?
) : EpoxyModel<ConstraintLayout>() {

    override fun bind(view: ConstraintLayout) {
        // A null, zero or negative count clears and hides the badge.
        messagesCount?.takeIf { it > 0 }?.let {
            view.findViewById<TextView>(ViewIds.messagesCountText).text = it.toString()
            view.findViewById<TextView>(ViewIds.messagesCountText).visibility = View.VISIBLE
        } ?: run {
            view.findViewById<TextView>(ViewIds.messagesCountText).text = null
            view.findViewById<TextView>(ViewIds.messagesCountText).visibility = View.GONE
        }
        view.setOnClickListener {
            onDemandsClicked()
        }
    }

    // The click callback is left out of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as DemandsTileModel

        if (messagesCount != other.messagesCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null count hashes like 0. Null and 0 are still unequal in equals but share a hash
        // code, which the hash contract permits.
        result = 31 * result + (messagesCount ?: 0)
        return result
    }

    override fun getDefaultLayout(): Int = LayoutIds.tileDemands
}
