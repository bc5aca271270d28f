/*
 * An Epoxy model showing one text line with the invoice count, worded through a plural resource
 * chosen by invoiceCount.
 */
package app.refund.view

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ResPlurals
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class InvoiceCountModel(
        private val invoiceCount: Int
) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout(): Int = LayoutIds.invoice_count_item

    override fun bind(view: ConstraintLayout) {
        super.bind(view)

        // The plural lookup picks the wording for the count; in English, 1 and 5 select different
        // forms.
        view.findViewById<TextView>(ViewIds.invoice_count_text)
                .text = view.resources.getQuantityString(ResPlurals.invoice_count, invoiceCount)
    }
}
