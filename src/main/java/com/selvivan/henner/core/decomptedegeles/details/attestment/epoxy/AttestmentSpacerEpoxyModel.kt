/*
 * Epoxy row that only inflates the attestment spacer layout and binds nothing.
 */
package com.selvivan.henner.core.decomptedegeles.details.attestment.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import app.resources.LayoutIds

class AttestmentSpacerEpoxyModel():EpoxyModel<View>(){
    override fun getDefaultLayout(): Int {
        return LayoutIds.attestment_spacer
    }

}
