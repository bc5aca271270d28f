/*
 * Epoxy model that shows the management unit address as given, including null, above a fixed
 * self-refund explanation text.
 */
package com.selvivan.henner.core.ui.obradex.create.remotetransmission.epoxy

import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import com.selvivan.henner.core.R
import android.widget.TextView

internal class RemoteTransmissionMailEpoxyModel(
    private val managementUnitAddress: String?
) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout() = R.layout.epoxy_remote_transmission_mail_information

    override fun bind(view: ConstraintLayout) {
        view.findViewById<TextView>(R.id.tv_management_unit_address).text = managementUnitAddress
        view.findViewById<TextView>(R.id.tv_self_refund_explanation).text = view.resources.getString(R.string.payment_self_refund_explanation)
    }
}
