/*
 * Epoxy row that inflates the separator layout as an AppCompatImageView. Bind sets nothing, so the
 * image comes only from what the layout declares.
 */
package com.selvivan.henner.core.decomptedegeles.details.succed.epoxy

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.epoxy.EpoxyModel
import app.resources.R

class SuccedSeparatorModel(private val context: Context) : EpoxyModel<AppCompatImageView>(){
    override fun bind(view: AppCompatImageView) {

    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_decompte_separator
    }
}
