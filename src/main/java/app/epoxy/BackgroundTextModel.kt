/*
 * Epoxy model that fills the background-text layout with a string and a drawable resource id, both
 * given at construction.
 */
package app.epoxy

import androidx.core.content.res.ResourcesCompat
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import app.resources.LayoutIds
import app.resources.ViewIds

class BackgroundTextModel(
    private val content: String,
    private val backgroundDrawableId: Int
) : EpoxyModel<ConstraintLayout>() {
    override fun getDefaultLayout() = LayoutIds.backgroundText
    override fun bind(view: ConstraintLayout) {
        view.findViewById<TextView>(ViewIds.contentText).text = content
        // The drawable is resolved with a null theme. A resource id that does not exist makes
        // ResourcesCompat throw Resources.NotFoundException.
        val background = ResourcesCompat.getDrawable(view.resources, backgroundDrawableId, null)
        view.findViewById<View>(ViewIds.backgroundView).background = background
    }
}
