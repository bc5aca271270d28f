/*
 * Epoxy model for the health pass dashboard tile, inflated from LayoutIds.tileHealthPass. Binding
 * can paint the background in the primary or secondary tile colour, sets the title from a string
 * resource and routes taps to onHealthPassClicked. Because equals and hashCode ignore
 * titleResourceId and updateBackgroundColor, two models that differ only in those still compare
 * equal when their base EpoxyModel state matches.
 */
package dashboard.tile

import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.callback.ClickCallback
import app.resources.ColorRes
import app.resources.LayoutIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class HealthPassTileModel(
    private val onHealthPassClicked: ClickCallback<Any>,
    private val secondaryColor: Boolean,
    @StringRes
    private val titleResourceId: Int,
    private val updateBackgroundColor: Boolean = true
) : EpoxyModel<ConstraintLayout>() {

    override fun bind(view: ConstraintLayout) {
        // When updateBackgroundColor is false, the layout's own background stays in place and
        // secondaryColor has no effect on the view.
        if (updateBackgroundColor) {
            when (secondaryColor) {
                true -> view.setBackgroundColor(ContextCompat.getColor(view.context, ColorRes.tileBackgroundSecondary))
                false -> view.setBackgroundColor(ContextCompat.getColor(view.context, ColorRes.tileBackgroundPrimary))
            }
        }
        view.findViewById<TextView>(ViewIds.titleText).text = view.resources.getString(titleResourceId)
        view.setOnClickListener {
            onHealthPassClicked()
        }
    }

    // Equality only looks at the colour variant.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as HealthPassTileModel

        return secondaryColor == other.secondaryColor
    }

    override fun hashCode(): Int {
        return 31 * super.hashCode() + secondaryColor.hashCode()
    }

    override fun getDefaultLayout(): Int = LayoutIds.tileHealthPass
}
