/*
 * Epoxy model that shows one of two string resources, picked by the exceedThreshold flag fixed at
 * construction.
 */
package app.epoxy

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import app.resources.LayoutIds
import resources.StringIds
import app.resources.ViewIds

class ThresholdMessageModel(
    private val exceedThreshold: Boolean
) : EpoxyModel<ConstraintLayout>() {
    override fun getDefaultLayout() = LayoutIds.thresholdMessage
    override fun bind(view: ConstraintLayout) {
        super.bind(view)
        // True picks thresholdExceeded and false picks thresholdNotExceeded. The string is read
        // from resources on each bind, so it follows the current configuration.
        val textRes = if (exceedThreshold) StringIds.thresholdExceeded else StringIds.thresholdNotExceeded
        view.findViewById<TextView>(ViewIds.thresholdText).text = view.resources.getString(textRes)
    }
}
