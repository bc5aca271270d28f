/*
 * Epoxy row holding the reimbursement-request button. bind wires the button so that each click
 * calls onRequestReimbursement on the ReimbursementListener given at construction.
 */
package com.selvivan.henner.core.decomptedegeles.details.epoxy

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import app.resources.LayoutIds
import app.resources.ViewIds
import decompte.details.ReimbursementListener

class RequestReimbursementButtonEpoxyModel(private val context: Context, private val listener: ReimbursementListener):EpoxyModel<ConstraintLayout>() {

    override fun bind(view: ConstraintLayout){
        val button = view.findViewById<Button>(ViewIds.request_reimbursement_button)
        button.setOnClickListener{onReimbursementClick(it)}

    }

    override fun getDefaultLayout(): Int {
        return LayoutIds.detail_button_request_reimbursement
    }

    /**
     * The clicked view and the stored context are not used; the click only notifies the listener.
     */
    private fun onReimbursementClick(view:View){
        listener.onRequestReimbursement()
    }

}
