/*
 * An Epoxy model showing a reference's name, value and date in three text views, substituting a
 * default label when the name is blank.
 */
package app.refund.view

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ResourceIds2
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class ReferenceDetailsModel(
        private val name: String,
        private val reference: String,
        private val date: String,
) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout(): Int = LayoutIds.reference_details_item

    override fun bind(view: ConstraintLayout) {
        // A blank name is replaced by the default label
        if (name.isBlank()) {
            view.findViewById<TextView>(ViewIds.reference_name_text).text = view.resources.getString(ResourceIds2.default_reference_name)
        } else {
            view.findViewById<TextView>(ViewIds.reference_name_text).text = name
        }

        // The reference and date are shown exactly as passed in, with no formatting or blank
        // check, so an empty date leaves its view empty.
        view.findViewById<TextView>(ViewIds.reference_value_text).text = reference

        view.findViewById<TextView>(ViewIds.reference_date_text).text = date
    }
}
