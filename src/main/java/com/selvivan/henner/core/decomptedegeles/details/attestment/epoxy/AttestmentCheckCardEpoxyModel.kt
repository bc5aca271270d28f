/*
 * Epoxy card holding a checkbox. bind sets the box from the constructor flag. Clicks on either the
 * box or the card report the box's current state to the ValidationListener.
 */
package com.selvivan.henner.core.decomptedegeles.details.attestment.epoxy

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.cardview.widget.CardView
import com.airbnb.epoxy.EpoxyModel
import app.resources.LayoutIds
import app.resources.ViewIds
import app.decompte.attestment.ValidationListener

class AttestmentCheckCardEpoxyModel(private val checked:Boolean, private val checkListener:ValidationListener):EpoxyModel<CardView>(){

    override fun bind(view: CardView) {
        // Applied on every bind, so a recycled card shows this model's flag and not a stale one.
        view.findViewById<AppCompatCheckBox>(ViewIds.attestment_checkbox).isChecked = checked
        view.findViewById<AppCompatCheckBox>(ViewIds.attestment_checkbox).setOnClickListener {
            onCheckboxClick(view, it )
        }
        view.setOnClickListener{
            onCardClick(view, it )
        }
    }

    override fun getDefaultLayout(): Int {
        return LayoutIds.attestment_check_card
    }

    /**
     * CompoundButton toggles itself before its click listener runs, so the new state is reported.
     */
    private fun onCheckboxClick(cardView: CardView, clickedView:View) {
        checkListener.onValidationChanged(cardView.findViewById<AppCompatCheckBox>(ViewIds.attestment_checkbox).isChecked)
    }

    /**
     * A card click does not toggle the box; it reports the unchanged current state.
     */
    private fun onCardClick(cardView: CardView, clickedView:View) {
        checkListener.onValidationChanged(cardView.findViewById<AppCompatCheckBox>(ViewIds.attestment_checkbox).isChecked)
    }
}
