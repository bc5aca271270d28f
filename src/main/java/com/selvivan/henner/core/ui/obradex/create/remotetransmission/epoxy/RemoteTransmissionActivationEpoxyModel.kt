/*
 * Epoxy model for a row that asks the user to turn on remote transmission. bind sets the
 * activation text and places an icon at the end of the same TextView. It tints that icon with the
 * secondary color and makes the whole row call openTeletransmission when tapped.
 */
package com.selvivan.henner.core.ui.obradex.create.remotetransmission.epoxy

import android.content.res.ColorStateList
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.airbnb.epoxy.EpoxyModel
import app.obradex.remotetransmission.RemoteTransmissionActions
import com.selvivan.henner.core.R
import android.widget.TextView

internal class RemoteTransmissionActivationEpoxyModel(
    private val remoteTransmissionClickListener: RemoteTransmissionActions
) : EpoxyModel<ConstraintLayout>() {

    private fun onActivationClick(@Suppress("UNUSED_PARAMETER") view: View) {
        remoteTransmissionClickListener.openTeletransmission()
    }

    override fun getDefaultLayout() = R.layout.epoxy_remote_transmission_ask_activation

    override fun bind(view: ConstraintLayout) {
        with(view) {
            findViewById<TextView>(R.id.tv_toggle_mail).text = context.getString(R.string.remote_transmission_activation)
            // The arguments are start, top, end and bottom, so only the end slot gets the icon; in
            // right-to-left layouts the end is on the left.
            findViewById<TextView>(R.id.tv_toggle_mail).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.user_privacy_settings_large, 0)
            val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorSecondary))
            TextViewCompat.setCompoundDrawableTintList(findViewById<TextView>(R.id.tv_toggle_mail), colorStateList)
            // The listener sits on the root layout, so a tap anywhere in the row triggers
            // activation.
            setOnClickListener(::onActivationClick)
        }
    }
}
