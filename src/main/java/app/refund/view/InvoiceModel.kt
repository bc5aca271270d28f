/*
 * An Epoxy model that binds one invoice card: a numbered title, a line count, the product names
 * one per line, the amount, and optionally the country and registration number. The country
 * section depends on the showCountry flag, and the registration label depends on whether the
 * invoice has a number.
 */
package app.refund.view

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.refund.bill.ObradexBillItem
import app.resources.LayoutIds
import app.resources.ResPlurals
import app.resources.ResourceIds2
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class InvoiceModel(
    private val invoice: ObradexBillItem,
    private val invoiceIndex: Int,
    private val showCountry: Boolean
) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout(): Int = LayoutIds.invoice_item

    /**
     * Set up default model data configuration.
     *
     * @param view The view associated with this model. It's `root` view for this model.
     */
    override fun bind(view: ConstraintLayout) {
        val tvInvoiceTitle = view.findViewById<TextView>(ViewIds.invoice_title_text)
        // The title number is zero-padded by formatTwoDigits, so invoiceIndex 3 appears as "03".
        tvInvoiceTitle.text = view.resources.getString(
            ResourceIds2.invoice_title,
            formatTwoDigits(invoiceIndex)
        )

        // Lines
        val productLinesTextView = view.findViewById<TextView>(ViewIds.invoice_lines_text)
        productLinesTextView.text =
            view.resources.getQuantityText(ResPlurals.invoice_lines, invoice.products.size)

        // Products
        val tvProducts = view.findViewById<TextView>(ViewIds.invoice_products_text)
        // Reset first: the loop appends to the current text, so without this a recycled view would
        // keep the previous invoice's product names.
        tvProducts.text = ""
        invoice.products.forEach {
            // A newline is added only once text exists, so products A and B give "A\nB" with no
            // leading or trailing break.
            if (!tvProducts.text.toString().isBlank()) {
                tvProducts.text = tvProducts.text.toString() + "\n"
            }
            tvProducts.text = tvProducts.text.toString() + it.name
        }

        // Amount
        val tvTotalAmount = view.findViewById<TextView>(ViewIds.invoice_amount_text)
        tvTotalAmount.text = invoice.amount

        // The whole Group is toggled so the country label and its value appear or vanish together.
        if (showCountry) {
            // Country
            view.findViewById<TextView>(ViewIds.invoice_country_text).text = invoice.country
            view.findViewById<Group>(ViewIds.invoice_country_group).visibility = View.VISIBLE
        } else {
            view.findViewById<Group>(ViewIds.invoice_country_group).visibility = View.GONE
        }

        val hasRegistrationNumber = invoice.registrationNumber.isNotEmpty()

        // Registration Number
        if (!hasRegistrationNumber && invoice.registrationNumber.isBlank()) {
            view.findViewById<TextView>(ViewIds.invoice_registration_number_label).visibility = View.GONE
        } else {
            view.findViewById<TextView>(ViewIds.invoice_registration_number_label).visibility = View.VISIBLE
            view.findViewById<TextView>(ViewIds.invoice_registration_number_text).text = invoice.registrationNumber
        }
    }

    // region Utils
    /**
     * formats the given int value to String on two digits.
     * Example : 2 -> "02", 10 -> "10".
     *
     * @param value The int value.
     * @return The given value written on two digits.
     */
    private fun formatTwoDigits(value: Int): String {
        // Values of 10 and above, such as 123, are returned unpadded.
        return if (value < 10) "0$value" else value.toString()
    }
    // endregion
}
