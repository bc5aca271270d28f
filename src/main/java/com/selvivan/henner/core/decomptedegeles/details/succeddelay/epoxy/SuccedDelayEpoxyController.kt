/*
 * Builds four fixed Epoxy rows in display order: response, success image, delay text and
 * separator. Three ids are the same strings the no-delay controller uses. Ids only need to be
 * unique within one controller, and constant ids keep the rows stable across rebuilds.
 */
package com.selvivan.henner.core.decomptedegeles.details.succeddelay.epoxy

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import app.detail.FrozenDetailViewModel
import decompte.delay.DecompteDelayListener

class SuccedDelayEpoxyController(
    private val context: Context,
    private val listener: DecompteDelayListener,

    ) : EpoxyController() {

    var viewModel : FrozenDetailViewModel? = null
    override fun buildModels() {
        SuccedDelayResponseModel(context)
            .id("SuccedResponseEpoxyModel")
            .addTo(this)

        SuccedDelayImageSuccesModel(context)
            .id("SuccedImageSuccesEpoxyModel")
            .addTo(this)

        SuccedDelayTextModel(context)
            .id("SuccedDelayTextEpoxyModel")
            .addTo(this)

        SuccedDelaySeparatorModel(context)
            .id("SuccedSeparatorEpoxyModel")
            .addTo(this)

    }
}
