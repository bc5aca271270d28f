/*
 * Binds the terms checkbox to areTermsChecked and reports its state to the terms listener when
 * either the box itself or the surrounding row is clicked.
 */
package com.selvivan.henner.core.ui.obradex.create.form.epoxy

import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatCheckBox
import app.resources.LayoutIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel
import listener.EclaimingTermsListener as ObradexTermsListener

class ObradexFormTermsEpoxyModel constructor(
    private val areTermsChecked: Boolean,
    private val obradexFormTermsListener: ObradexTermsListener
) : EpoxyModel<CheckBox>() {

    override fun getDefaultLayout() = LayoutIds.obradex_form_terms

    override fun bind(view: CheckBox) {
        super.bind(view)
        view.findViewById<AppCompatCheckBox>(ViewIds.cb_obradex_form_terms).isChecked = areTermsChecked
        // The box has already toggled when this click listener runs, so the new state is sent.
        view.findViewById<AppCompatCheckBox>(ViewIds.cb_obradex_form_terms).setOnClickListener {
            obradexFormTermsListener.onTermsChecked(
                view.findViewById<AppCompatCheckBox>(ViewIds.cb_obradex_form_terms).isChecked
            )
        }
        // A row click does not toggle the box here, so it reports the box's current state
        // unchanged.
        view.setOnClickListener {
            obradexFormTermsListener.onTermsChecked(
                view.findViewById<AppCompatCheckBox>(ViewIds.cb_obradex_form_terms).isChecked
            )
        }
    }
}
