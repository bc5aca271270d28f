/*
 * Epoxy row that inflates the delay text layout as an AppCompatTextView. Bind sets nothing, so the
 * text shown is whatever the layout declares.
 */
package com.selvivan.henner.core.decomptedegeles.details.succeddelay.epoxy

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.epoxy.EpoxyModel
import app.resources.R

class SuccedDelayTextModel (private val context: Context) : EpoxyModel<AppCompatTextView>(){
    override fun bind(view: AppCompatTextView) {

    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_decompte_delay_text
    }
}
