/*
 * Static title row above the invoices; it supplies only its layout and binds no data.
 */
package com.selvivan.henner.core.ui.obradex.create.form.epoxy

import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import app.resources.LayoutIds

class InvoiceTitleEpoxyModel : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout() = LayoutIds.invoiceTitle

}
