/*
 * Renders the add-invoice row of the form. Binding wires its button so a tap calls addInvoice on
 * the form listener, and sets the button's text colour from resources.
 */
package com.selvivan.henner.core.ui.obradex.create.form.epoxy

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyModel
import app.resources.ColorIds
import app.resources.LayoutIds
import app.resources.ViewIds
import listener.EclaimingFormListener

class AddInvoiceEpoxyModel(
    private val obradexFormListener: EclaimingFormListener
) : EpoxyModel<ConstraintLayout>() {

    override fun bind(view: ConstraintLayout) {
        super.bind(view)
        view.findViewById<Button>(ViewIds.addInvoiceButton).apply {
            setOnClickListener(::onAddInvoiceClick)
            // ContextCompat resolves the colour against the button's own context, so the colour
            // follows that context's theme and configuration.
            setTextColor(ContextCompat.getColor(context, ColorIds.buttonTextColor))
        }
    }

    override fun getDefaultLayout() = LayoutIds.addInvoiceButton

    private fun onAddInvoiceClick(view: View) = obradexFormListener.addInvoice()
}
