/*
 * Epoxy list item that shows a reference string given at construction; bind writes it into the
 * reference_text view of the item_reference layout.
 */
package app.ui.text

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import app.resources.LayoutIds
import app.resources.ViewIds

class ReferenceTextModel(private val reference: String) : EpoxyModel<ConstraintLayout>() {

  override fun bind(view: ConstraintLayout) {
    view.findViewById<TextView>(ViewIds.reference_text).text = reference
  }

  override fun getDefaultLayout(): Int {
    return LayoutIds.item_reference
  }
}
