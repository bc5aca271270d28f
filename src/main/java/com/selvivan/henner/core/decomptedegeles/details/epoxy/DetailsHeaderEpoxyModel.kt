/*
 * Epoxy header row that shows the view model's label, its end date inserted into a resource
 * pattern, and its identifier after a resource label.
 */
package com.selvivan.henner.core.decomptedegeles.details.epoxy

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import app.detail.FrozenDetailViewModel

class DetailsHeaderEpoxyModel(private val viewModel:FrozenDetailViewModel) :EpoxyModel<ConstraintLayout>() {

    override fun bind(view: ConstraintLayout){
        super.bind(view)

        view.findViewById<TextView>(ViewIds.header_label).text = viewModel.label
        // The resource string is used as a String.format pattern, so it needs a placeholder
        // matching endDate.
        view.findViewById<TextView>(ViewIds.header_date).text = String.format(view.resources.getString(StringIds.degel_details_date_label), viewModel.endDate)
        // The label and the identifier are joined by a single space.
        view.findViewById<TextView>(ViewIds.header_identifier).text = view.resources.getString(StringIds.details_identifier_label) + " "+viewModel.identifier

        val status = view.findViewById<TextView>(ViewIds.header_status).text

    }

    override fun getDefaultLayout(): Int {
        return LayoutIds.details_header
    }
}
