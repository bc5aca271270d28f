/*
 * Epoxy row for one attached document. bind shows the document name and wires the remove button to
 * ask the presenter to remove the attachment by its id.
 */
package app.documents.items

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.refund.RefundPendingPresenter
import app.resources.LayoutIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class DocumentItem(
    private val documentName: String?,
    private val gedId: Int?,
    private val presenter: RefundPendingPresenter
) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout() = LayoutIds.item_document

    override fun bind(view: ConstraintLayout) {
        view.findViewById<TextView>(ViewIds.document_item_name).run {
            text = documentName
        }

        view.findViewById<TextView>(ViewIds.document_item_remove).setOnClickListener {
            // A null gedId makes the click do nothing; otherwise the id captured at bind time is
            // passed to the presenter.
            gedId?.let { presenter.removeAttachment(gedId) }
        }
    }
}
