/*
 * Epoxy model that fills the advertising row's text from a threshold string and wires the info
 * button to the shared actions listener. A blank threshold shows the no-value description;
 * otherwise the threshold is formatted into the description string. Tapping the info button calls
 * clearSelection on the listener.
 */
package com.selvivan.henner.core.ui.obradex.create.remotetransmission.epoxy

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import app.obradex.remotetransmission.RemoteTransmissionActions
import com.selvivan.henner.core.R
import android.widget.TextView

internal class ObradexAdvertisingEpoxyModel(
    private val obradexThreshold: String,
    private val remoteTransmissionClickListener: RemoteTransmissionActions
) : EpoxyModel<ConstraintLayout>() {

    private fun onInfoClick(@Suppress("UNUSED_PARAMETER") view: View) {
        remoteTransmissionClickListener.clearSelection()
    }

    override fun getDefaultLayout() = R.layout.epoxy_obradex_advertising

    override fun bind(view: ConstraintLayout) {
        // Blank covers both empty and whitespace-only strings, and both take the no-value text.
        if (obradexThreshold.isBlank())
            view.findViewById<TextView>(R.id.tv_obradex_advertising).text =
                view.resources.getString(R.string.obradex_description_no_threshold_value)
        else view.findViewById<TextView>(R.id.tv_obradex_advertising).text = view.resources.getString(R.string.obradex_description, obradexThreshold)
        view.findViewById<View>(R.id.ib_info).setOnClickListener(::onInfoClick)
    }
}
