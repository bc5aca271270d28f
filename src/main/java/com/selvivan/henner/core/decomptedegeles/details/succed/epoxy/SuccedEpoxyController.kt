/*
 * Builds a fixed list of four Epoxy rows: response, success image, no-delay text and separator.
 * The order of the addTo calls is their order on screen, top to bottom.
 */
package com.selvivan.henner.core.decomptedegeles.details.succed.epoxy

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.selvivan.henner.core.decomptedegeles.common.model.kt.DecompteModified
import app.detail.FrozenDetailViewModel
import decompte.delay.DecompteDelayListener

class SuccedEpoxyController(
    private val context: Context,
    private val listener: DecompteDelayListener,

    ) : EpoxyController() {

    var viewModel : FrozenDetailViewModel? = null
    var viewModelModied : DecompteModified?= null

    override fun buildModels() {
        // Each id is a constant string, so every rebuild gives the same ids and Epoxy's diff sees
        // the same rows rather than removals and inserts.
        SuccedResponseModel(context)
            .id("SuccedResponseEpoxyModel")
            .addTo(this)

        SuccedImageSuccesModel(context)
            .id("SuccedImageSuccesEpoxyModel")
            .addTo(this)

        SuccedNoDelayTextModel(context)
            .id("SuccedNoDelayTextEpoxyModel")
            .addTo(this)

        SuccedSeparatorModel(context)
            .id("SuccedSeparatorEpoxyModel")
            .addTo(this)

    }
}
