/*
 * Epoxy header row that fills the title, reference and description text views from the pending
 * view model at bind time. The model keeps a reference to the view model instead of copying
 * values, so each bind shows whatever the view model returns at that moment.
 */
package com.selvivan.henner.core.ui.obradex.details.pending.epoxy

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import viewmodels.PendingEclaimingViewModel as PendingObradexViewModel
import app.resources.LayoutIds
import res.StringIds
import app.resources.ViewIds

class PendingHeaderModel(
    private val pendingObradexViewModel: PendingObradexViewModel
) : EpoxyModel<ConstraintLayout>() {

    override fun bind(view: ConstraintLayout) {
        // A null, empty or whitespace-only title falls back to the default pending title string;
        // otherwise title() is called again to get the text.
        if (pendingObradexViewModel.title().isNullOrBlank()) {
            view.findViewById<TextView>(ViewIds.pendingHeaderTitle).text =
                view.context.resources.getString(StringIds.defaultPendingTitle)
        } else {
            view.findViewById<TextView>(ViewIds.pendingHeaderTitle).text = pendingObradexViewModel.title()
        }
        view.findViewById<TextView>(ViewIds.pendingHeaderReference).text = pendingObradexViewModel.reference()
        view.findViewById<TextView>(ViewIds.pendingHeaderDescription).text = pendingObradexViewModel.description()
    }

    override fun getDefaultLayout(): Int = LayoutIds.pendingHeader
}
