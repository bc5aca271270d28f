/*
 * Epoxy row that only inflates the empty-document layout; it binds no data and handles no clicks.
 */
package app.documents.items

import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import com.airbnb.epoxy.EpoxyModel

class EmptyDocumentItem : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout() = LayoutIds.item_document_empty
}
