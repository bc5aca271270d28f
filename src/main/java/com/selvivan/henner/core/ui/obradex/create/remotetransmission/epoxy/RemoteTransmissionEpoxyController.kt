/*
 * Builds the remote transmission list from a nullable view model, choosing which of five rows to
 * show from its delivery mode and flags. Callers set remoteTransmissionViewModel and then ask for
 * a model build; nothing is added while it is null. Each row keeps a fixed string id so Epoxy can
 * match rows across rebuilds. The order of the calls in buildModels is the on-screen order.
 */
package com.selvivan.henner.core.ui.obradex.create.remotetransmission.epoxy

import com.airbnb.epoxy.EpoxyController
import app.obradex.remotetransmission.RemoteTransmissionActions
import remote.transmission.RemoteTransmissionViewModel
import app.model.transmission.DeliveryMode

internal class RemoteTransmissionEpoxyController(
    private val remoteTransmissionClickListener: RemoteTransmissionActions
) : EpoxyController() {

    var remoteTransmissionViewModel: RemoteTransmissionViewModel? = null

    override fun buildModels() {
        remoteTransmissionViewModel?.let { model ->
            ObradexAdvertisingEpoxyModel(
                model.obradexThreshold,
                remoteTransmissionClickListener
            )
                .id("ObradexAdvertisingEpoxyModel")
                .addIf(
                    model.remoteTransmissionState != DeliveryMode.MAIL_ONLY &&
                        model.remoteTransmissionState != DeliveryMode.PENDING &&
                        model.obradexAdvertisingEnabled,
                    this
                )
            RemoteTransmissionTitleEpoxyModel(model.remoteTransmissionState, model.title)
                .id("RemoteTransmissionTitleEpoxyModel")
                .addTo(this)
            RemoteTransmissionActivationEpoxyModel(
                remoteTransmissionClickListener
            )
                .id("RemoteTransmissionActivationEpoxyModel")
                .addIf(model.remoteTransmissionState == DeliveryMode.DISABLED, this)
            // Shown in every mode except MAIL_ONLY; in DISABLED mode it follows the activation
            // row.
            RemoteTransmissionMailContainerEpoxyModel(model, remoteTransmissionClickListener)
                .id("RemoteTransmissionMailContainerEpoxyModel")
                .addIf(model.remoteTransmissionState != DeliveryMode.MAIL_ONLY, this)
            // Shown only while mailRefundInformationShowed is true, the same flag the container
            // row reads for its arrow direction; the address may be null.
            RemoteTransmissionMailEpoxyModel(model.managementUnitAddress)
                .id("RemoteTransmissionMailEpoxyModel")
                .addIf(model.mailRefundInformationShowed, this)
        }
    }
}
