/*
 * Epoxy row for one EclaimingViewModel. getDefaultLayout picks the layout from isDone(). bind
 * fills the title, subtitle and label in both layouts but sets the icon only in the in-progress
 * one. A tap anywhere on the row hands the view model to ObradexListener.
 */
package com.selvivan.henner.core.ui.refund.list

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyModel
import app.resources.LayoutIds
import resources.StringIds
import app.resources.ViewIds
import viewmodels.EclaimingIcons
import viewmodels.EclaimingViewModel

class ObradexItemModel(
        private val obradexViewModel: EclaimingViewModel,
        private val obradexListener: ObradexListener
) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout(): Int {
        return when (obradexViewModel.isDone()) {
            true -> LayoutIds.item_obradex_done
            false -> LayoutIds.item_obradex_in_progress
        }
    }

    override fun bind(view: ConstraintLayout) {
        if (!obradexViewModel.isDone()) {
            // Only in-progress rows look up an icon: iconType() goes through EclaimingIcons.icon
            // to a drawable resource ID.
            view.findViewById<ImageView>(ViewIds.obradex_item_icon).setImageDrawable(ContextCompat.getDrawable(view.context, EclaimingIcons.icon(obradexViewModel.iconType())))
        }
        view.findViewById<TextView>(ViewIds.obradex_item_title).text = obradexViewModel.title()
        // A null or blank subtitle falls back to StringIds.obradex_item_count_format filled with count(). For a count of
        // 3 the text shows 3.
        view.findViewById<TextView>(ViewIds.obradex_item_subtitle).text =
                if (obradexViewModel.subtitle().isNullOrBlank())
                    view.resources.getString(StringIds.obradex_item_count_format, obradexViewModel.count())
                else
                    obradexViewModel.subtitle()
        view.findViewById<TextView>(ViewIds.obradex_item_label).text = obradexViewModel.label()

        // The listener sits on the whole row rather than on a child view, and is set again on
        // every bind, so a recycled view reports this row's view model.
        view.setOnClickListener {
            obradexListener.onObradexClicked(obradexViewModel)
        }
    }
}
