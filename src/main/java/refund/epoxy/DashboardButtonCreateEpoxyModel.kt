/*
 * Renders the dashboard's create button with an optional "new" badge. On each bind it shows or
 * hides the badge, raises it above its siblings, sets the button label from a string resource and
 * wires the click callback. Equality and hashing cover only the base model state and the badge
 * flag. Two models that differ only in their callback count as equal.
 */
package refund.epoxy

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class DashboardButtonCreateEpoxyModel(private val onCreateObradexClicked: () -> Any,
                                      private val showNewBadge: Boolean): EpoxyModel<ConstraintLayout>() {
    override fun getDefaultLayout()= LayoutIds.dashboardButtonCreate

    override fun bind(view: ConstraintLayout) {
        // The badge is shown or hidden here on every bind.
        view.findViewById<TextView>(ViewIds.newItemsTag).visibility = if (showNewBadge) View.VISIBLE else View.GONE
        // Elevation and translation Z of 5 each give the tag a z of 10 px, so it draws over
        // sibling views with a lower z.
        ViewCompat.setElevation(view.findViewById<TextView>(ViewIds.newItemsTag), 5f)
        ViewCompat.setTranslationZ(view.findViewById<TextView>(ViewIds.newItemsTag), 5f)
        view.findViewById<Button>(ViewIds.btnCreateObraDex).text = view.resources.getText(StringIds.createObradex)
        // The callback's return value is ignored; the listener only triggers it.
        view.findViewById<Button>(ViewIds.btnCreateObraDex).setOnClickListener { onCreateObradexClicked.invoke() }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The base EpoxyModel check runs before the badge flag is compared, so both must match.
        if (!super.equals(other)) return false
        other as DashboardButtonCreateEpoxyModel
        return showNewBadge == other.showNewBadge
    }

    /**
     * Mirrors equals: the base hash is combined with the badge flag using the usual factor of 31.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + showNewBadge.hashCode()
        return result
    }
}
