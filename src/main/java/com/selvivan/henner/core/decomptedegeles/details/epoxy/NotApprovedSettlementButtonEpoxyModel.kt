/*
 * Epoxy row holding the not-approved settlement button. Each click passes the context and view
 * model captured at construction to the DecompteDataRenderer's renderData.
 */
package com.selvivan.henner.core.decomptedegeles.details.epoxy

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import app.resources.LayoutIds
import app.resources.ViewIds
import decompte.details.DecompteDataRenderer
import app.detail.FrozenDetailViewModel

class NotApprovedSettlementButtonEpoxyModel(private val context: Context, private val model:FrozenDetailViewModel, private val listener: DecompteDataRenderer):EpoxyModel<ConstraintLayout>() {

    override fun bind(view: ConstraintLayout){
        val button = view.findViewById<Button>(ViewIds.not_approved_settlement_button)
        button.setOnClickListener{onNotApprovedClick(it)}
    }

    override fun getDefaultLayout(): Int {
        return LayoutIds.detail_button_not_approved_settlement
    }

    /**
     * A rebuild creates a new row carrying the current view model, so clicks render the data from
     * the latest build.
     */
    private fun onNotApprovedClick(view:View) {
        listener.renderData(context,model)
    }

}
