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

    /**
     * Layout, and so the view type, depends on isDone(). Done and pending items never share a
     * view.
     */
    override fun getDefaultLayout(): Int {
        return when (obradexViewModel.isDone()) {
            true -> LayoutIds.T1
            false -> LayoutIds.S1
        }
    }

    override fun bind(view: ConstraintLayout) {
        // The icon is set only for items not done.
        if (!obradexViewModel.isDone()) {
            view.findViewById<ImageView>(ViewIds.R5).setImageDrawable(ContextCompat.getDrawable(view.context, EclaimingIcons.icon(obradexViewModel.iconType())))
        }
        view.findViewById<TextView>(ViewIds.ta).text = obradexViewModel.title()
        // A null or blank subtitle falls back to StringIds.n1 filled with count(). For a count of
        // 3 the text shows 3.
        view.findViewById<TextView>(ViewIds.W9).text =
                if (obradexViewModel.subtitle().isNullOrBlank())
                    view.resources.getString(StringIds.n1, obradexViewModel.count())
                else
                    obradexViewModel.subtitle()
        view.findViewById<TextView>(ViewIds.y9).text = obradexViewModel.label()

        // The whole row is clickable and reports this model's view model.
        view.setOnClickListener {
            obradexListener.onObradexClicked(obradexViewModel)
        }
    }
}
