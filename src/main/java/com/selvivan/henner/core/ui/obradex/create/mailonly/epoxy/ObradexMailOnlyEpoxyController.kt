/*
 * Builds the mail-only delivery screen: a title fixed to DeliveryMode.MAIL_ONLY, then the
 * management unit address, both read from the assigned view model.
 */
package com.selvivan.henner.core.ui.obradex.create.mailonly.epoxy

import com.airbnb.epoxy.EpoxyController
import app.model.transmission.DeliveryMode
import eclaimingmodel.ObradexMailOnlyViewModel
import com.selvivan.henner.core.ui.obradex.create.remotetransmission.epoxy.RemoteTransmissionMailEpoxyModel
import com.selvivan.henner.core.ui.obradex.create.remotetransmission.epoxy.RemoteTransmissionTitleEpoxyModel

class ObradexMailOnlyEpoxyController : EpoxyController() {

    /**
     * Assigning this does not rebuild by itself, so a build must be requested afterwards; while it
     * is null no models are added.
     */
    var obradexMailOnlyViewModel: ObradexMailOnlyViewModel? = null

    override fun buildModels() {
        // Inside run the view model is the receiver, so addTo names the controller explicitly.
        obradexMailOnlyViewModel?.run {
            RemoteTransmissionTitleEpoxyModel(
                remoteTransmissionState = DeliveryMode.MAIL_ONLY,
                title = title
            ).id("RemoteTransmissionTitleEpoxyModel")
                .addTo(this@ObradexMailOnlyEpoxyController)
            RemoteTransmissionMailEpoxyModel(
                managementUnitAddress = managementUnitAddress
            ).id("RemoteTransmissionMailEpoxyModel")
                .addTo(this@ObradexMailOnlyEpoxyController)
        }
    }
}
