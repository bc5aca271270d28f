/*
 * Builds the attestment rows from attestmentModel and adds nothing while it is null. The checkbox
 * card is always added. It is followed by either the send button, when acceptedCGV is true, or a
 * spacer.
 */
package com.selvivan.henner.core.decomptedegeles.details.attestment.epoxy

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.selvivan.henner.core.decomptedegeles.common.model.kt.DecompteModified
import app.decompte.attestment.SendListener
import app.decompte.attestment.ValidationListener
import app.detail.FrozenDetailViewModel
import app.attestment.AttestmentModel

class AttestmentEpoxyController(private val context: Context,
                                private val listener: SendListener,
                                private val checkListener: ValidationListener):EpoxyController() {
    var viewModel: FrozenDetailViewModel?=null
    var modelToSend:DecompteModified?=null
    var attestmentModel:AttestmentModel?=null
    var validateButtonEnabled:Boolean = false

    override fun buildModels(){
        // Setting attestmentModel does not rebuild by itself; Epoxy redraws only after
        // requestModelBuild.
        attestmentModel?.let{
            AttestmentCheckCardEpoxyModel(it.acceptedCGV,checkListener)
                    .id("AttestmentCheckCardEpoxyModel").addTo(this)
            AttestmentButtonEpoxyModel(listener)
                    .id("AttestmentButtonEpoxyModel")
                    .addIf(it.acceptedCGV,this)

            // The spacer reuses the button's id, but the opposite addIf conditions mean only one
            // of the two is added per build.
            AttestmentSpacerEpoxyModel().id("AttestmentButtonEpoxyModel")
                    .addIf(!it.acceptedCGV,this)

        }
    }
}
