/*
 * Epoxy row holding the approved-settlement button. bind attaches a click listener, and each click
 * calls onBack on the DecompteActionListener given at construction.
 */
package com.selvivan.henner.core.decomptedegeles.details.epoxy

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import app.resources.LayoutIds
import app.resources.ViewIds
import decompte.details.DecompteActionListener

class ApprovedSettlementButtonEpoxyModel(private val context: Context, private val listener: DecompteActionListener):EpoxyModel<ConstraintLayout>() {

    override fun bind(view: ConstraintLayout){
        val button = view.findViewById<Button>(ViewIds.approved_settlement_button)
        button.setOnClickListener{onSettlementClick(it)}
    }

    override fun getDefaultLayout(): Int {
        return LayoutIds.detail_button_approved_settlement
    }

    /**
     * The clicked view is ignored; the click only forwards to onBack.
     */
    private fun onSettlementClick(view:View) {
        listener.onBack()
    }

}
