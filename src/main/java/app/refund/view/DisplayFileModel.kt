/*
 * An Epoxy model that shows a display-file button and forwards its clicks to a callback supplied
 * by the caller.
 */
package app.refund.view

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class DisplayFileModel(
    private val onDisplayFileClick: () -> Unit
) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout(): Int = LayoutIds.display_file_item

    override fun bind(view: ConstraintLayout) {
        super.bind(view)

        // The lookup is null-safe, so a layout without this button binds without error and gets no
        // click listener.
        view.findViewById<TextView?>(ViewIds.display_file_button)
            ?.setOnClickListener(::onDisplayFileClicked)
    }

    // region Utils
    private fun onDisplayFileClicked(view: View?) {
        onDisplayFileClick.invoke()
    }
    // endregion
}
