/*
 * Epoxy row showing the attestment send button. bind wires the button so that each click calls the
 * SendListener given at construction, ignoring the clicked view.
 */
package com.selvivan.henner.core.decomptedegeles.details.attestment.epoxy

import android.view.View
import android.widget.Button
import com.airbnb.epoxy.EpoxyModel
import app.resources.LayoutIds
import app.resources.ViewIds
import app.decompte.attestment.SendListener

class AttestmentButtonEpoxyModel(private val listener:SendListener):EpoxyModel<View>(){

    override fun bind(view: View){
        val button = view.findViewById<Button>(ViewIds.attestment_send_button)
        // Each bind replaces the button's earlier click listener, so recycled views call this
        // model's listener.
        button.setOnClickListener(this::onButtonClick)
    }

    override fun getDefaultLayout(): Int {
        return LayoutIds.attestment_button
    }

    private fun onButtonClick(view:View){
        listener.onSendClicked()
    }
}
