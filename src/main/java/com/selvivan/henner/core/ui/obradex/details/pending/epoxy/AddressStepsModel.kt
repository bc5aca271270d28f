/*
 * Epoxy row that shows the address passed in at construction beside a label read from string
 * resources on each bind. The pending controller creates a new instance with the view model's
 * address on every build.
 */
package com.selvivan.henner.core.ui.obradex.details.pending.epoxy

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import app.resources.LayoutIds
import res.StringIds
import app.resources.ViewIds

class AddressStepsModel(
    private val address: String
) : EpoxyModel<ConstraintLayout>() {

    override fun bind(view: ConstraintLayout) {

        view.findViewById<TextView>(ViewIds.addressText).text = address

        view.findViewById<TextView>(ViewIds.addressLabel).text = view.resources.getString(StringIds.addressStepsLabel)
    }

    override fun getDefaultLayout(): Int = LayoutIds.addressSteps
}
