/*
 * An Epoxy model for a button whose label states the invoice count and whose clicks go to the
 * given listener. Binding writes the plural label and attaches the click handler in one step.
 */
package app.refund.view

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.refund.invoice.ObradexDisplayInvoiceListener
import app.resources.LayoutIds
import app.resources.ResPlurals
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class DisplayInvoiceCountModel(
        private val obradexDisplayInvoiceListener: ObradexDisplayInvoiceListener,
        private val invoiceCount: Int
) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout(): Int = LayoutIds.display_invoice_count_item

    override fun bind(view: ConstraintLayout) {
        super.bind(view)

        // invoiceCount is passed twice, first to pick the plural form and then as the format
        // argument, so a count of 3 selects the plural wording and shows the number 3.
        view.findViewById<TextView?>(ViewIds.display_invoice_button)?.let { textView ->
            textView.text = textView.resources.getQuantityString(ResPlurals.display_invoices,
                    invoiceCount, invoiceCount)

            textView.setOnClickListener(::onDisplayInvoiceClicked)
        }
    }

    // region Utils
    /**
     * Called when the displayInvoice button is clicked.
     *
     * @param view The clicked view.
     */
    private fun onDisplayInvoiceClicked(view: View?) {
        obradexDisplayInvoiceListener.onDisplayInvoiceClick()
    }
    // endregion
}
