/*
 * Epoxy row that inflates the shared success image layout with a ConstraintLayout root. Bind sets
 * nothing, so the row shows only what the layout XML declares.
 */
package com.selvivan.henner.core.decomptedegeles.details.succeddelay.epoxy

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import app.resources.R

class SuccedDelayImageSuccesModel (private val context: Context) : EpoxyModel<ConstraintLayout>(){
    override fun bind(view: ConstraintLayout) {

    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_decompte_image_success
    }
}
