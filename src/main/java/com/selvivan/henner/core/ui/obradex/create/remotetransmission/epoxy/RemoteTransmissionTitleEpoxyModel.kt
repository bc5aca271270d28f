/*
 * Epoxy model for the title row: bind sets the given title and picks its text appearance from the
 * delivery mode. The vibrate subheadline style is used only for PENDING, and the plain subheadline
 * for every other mode.
 */
package com.selvivan.henner.core.ui.obradex.create.remotetransmission.epoxy

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.airbnb.epoxy.EpoxyModel
import com.selvivan.henner.core.R
import android.widget.TextView
import app.model.transmission.DeliveryMode

internal class RemoteTransmissionTitleEpoxyModel(
    private val remoteTransmissionState: DeliveryMode,
    private val title: String
) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout() = R.layout.epoxy_remote_transmission_title

    override fun bind(view: ConstraintLayout) {
        val style = if (remoteTransmissionState == DeliveryMode.PENDING)
            R.style.TextAppearance_Henner_SubHeadlineVibrate
        else
            R.style.TextAppearance_Henner_SubHeadline
        view.findViewById<TextView>(R.id.tv_remote_transmission_title).text = title
        // Applied on every bind, so a recycled view that last showed PENDING gets its style reset.
        TextViewCompat.setTextAppearance(view.findViewById<TextView>(R.id.tv_remote_transmission_title), style)
    }
}
