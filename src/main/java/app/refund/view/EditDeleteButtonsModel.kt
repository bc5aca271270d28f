/*
 * An Epoxy model for a pair of edit and cancel buttons, each shown or hidden by its own flag,
 * whose clicks go to the supplied listener. Binding sets visibility first and then the click
 * handlers.
 */
package app.refund.view

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import listener.EclaimingEditDeleteListener as ObradexEditDeleteListener
import app.resources.LayoutIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class EditDeleteButtonsModel(
    private val canEditObradex: Boolean,
    private val canDeleteObradex: Boolean,
    private val obradexEditDeleteListener: ObradexEditDeleteListener
) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout(): Int = LayoutIds.edit_delete_buttons_item

    override fun bind(view: ConstraintLayout) {
        super.bind(view)

        // Each button's visibility comes from its own constructor flag, so either, both or neither
        // may appear.
        bindButtonVisibility(view.findViewById<Button>(ViewIds.edit_obradex_btn), canEditObradex)
        bindButtonVisibility(view.findViewById<Button>(ViewIds.cancel_obradex_button), canDeleteObradex)

        // Listeners are attached even to hidden buttons, and a GONE view receives no taps.
        view.findViewById<Button>(ViewIds.edit_obradex_btn).setOnClickListener(::onEditClicked)
        view.findViewById<Button>(ViewIds.cancel_obradex_button).setOnClickListener(::onDeleteClicked)
    }

    private fun bindButtonVisibility(button: Button, isVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
        button.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    // region Utils
    /**
     * Called when the edit button is clicked.
     *
     * @param view The clicked view.
     */
    private fun onEditClicked(view: View?) {
        obradexEditDeleteListener.onEditObradex()
    }

    /**
     * Called when the delete button is clicked.
     *
     * @param view The clicked view.
     */
    private fun onDeleteClicked(view: View?) {
        // The delete button is the cancel_obradex_button view, so a delete is reported through
        // onCancelObradex.
        obradexEditDeleteListener.onCancelObradex()
    }
    // endregion
}
