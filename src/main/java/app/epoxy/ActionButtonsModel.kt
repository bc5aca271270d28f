/*
 * Epoxy model that inflates the action-buttons layout. It sends taps on the done and create
 * buttons to the two lambdas given at construction.
 */
package app.epoxy

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import app.resources.LayoutIds
import app.resources.ViewIds

class ActionButtonsModel(
    private val onDoneClicked: () -> Unit,
    private val onCreateClicked: () -> Unit
) : EpoxyModel<ConstraintLayout>() {

    private fun onDoneClick(view: View) {
        onDoneClicked.invoke()
    }

    private fun onCreateClick(view: View) {
        onCreateClicked.invoke()
    }

    override fun getDefaultLayout() = LayoutIds.actionButtons

    override fun bind(view: ConstraintLayout) {
        super.bind(view)
        // Listeners are set again on every bind and replace earlier ones, so a recycled view calls
        // this model's lambdas. The clicked View is not used.
        view.findViewById<Button>(ViewIds.doneButton).setOnClickListener { onDoneClick(it) }
        view.findViewById<Button>(ViewIds.createButton).setOnClickListener { onCreateClick(it) }
    }
}
