/*
 * Epoxy model for an expandable row that shows mail information text with an up or down arrow.
 * bind takes the starting arrow state from the view model's mailRefundInformationShowed flag. Each
 * tap calls toggleConsent on the listener, flips the local isExpanded flag and redraws the arrow
 * directly on the view.
 */
package com.selvivan.henner.core.ui.obradex.create.remotetransmission.epoxy

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import app.obradex.remotetransmission.RemoteTransmissionActions
import com.selvivan.henner.core.R
import android.widget.TextView
import remote.transmission.RemoteTransmissionViewModel

internal class RemoteTransmissionMailContainerEpoxyModel(
    private val remoteTransmissionViewModel: RemoteTransmissionViewModel,
    private val remoteTransmissionClickListener: RemoteTransmissionActions
) : EpoxyModel<ConstraintLayout>() {

    /**
     * Mirrors the arrow direction locally and is reset from the view model on every bind, so a
     * rebuild after a tap decides the final state.
     */
    private var isExpanded = false

    private fun onToggleClick(holder: View) {
        remoteTransmissionClickListener.toggleConsent()
        isExpanded = !isExpanded
        updateToggleIcon(holder, isExpanded)
    }

    private fun updateToggleIcon(holder: View, isExpanded: Boolean) {
        val icon = if (isExpanded) R.drawable.remote_transmission_up else R.drawable.remote_transmission_down
        holder.findViewById<TextView>(R.id.tv_toggle_mail).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, icon, 0)
    }

    override fun getDefaultLayout() = R.layout.epoxy_remote_transmission_ask_activation

    override fun bind(view: ConstraintLayout) {
        view.findViewById<TextView>(R.id.tv_toggle_mail).text = view.context.getString(R.string.remote_transmission_mail_information)
        isExpanded = remoteTransmissionViewModel.mailRefundInformationShowed
        updateToggleIcon(view, isExpanded)
        view.setOnClickListener(::onToggleClick)
    }
}
