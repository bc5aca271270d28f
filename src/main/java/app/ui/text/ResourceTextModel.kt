/*
 * Epoxy list item with no data of its own: after Epoxy's base binding, bind fills the static_text
 * view of item_static_text with a fixed string resource.
 */
package app.ui.text

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import app.resources.LayoutIds
import app.resources.ResourceIds2
import app.resources.ViewIds

class ResourceTextModel : EpoxyModel<ConstraintLayout>() {
  override fun getDefaultLayout(): Int {
    return LayoutIds.item_static_text
  }

  override fun bind(view: ConstraintLayout) {
    super.bind(view)
    view.findViewById<TextView>(ViewIds.static_text).text = view.resources.getString(ResourceIds2.static_text_content)
  }
}
