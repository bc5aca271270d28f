/*
 * Binds one beneficiary row: the name, plus a status label whose text, color and background follow
 * the delivery mode. Only DISABLED makes the row clickable, calling listener.openTeletransmission,
 * and shows the action button. MAIL_ONLY, PENDING and ENABLED hide the button with INVISIBLE,
 * which keeps its layout space. Any other mode sets only the name and leaves the label, button and
 * click listener as the layout or an earlier bind left them.
 */
package com.selvivan.henner.core.ui.obradex.create.activation.epoxy

import activation.EclaimingActivationListener
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.resources.R
import app.model.transmission.DeliveryMode
import obradex.activation.model.ObradexBeneficiary as EclaimingBeneficiary
import com.airbnb.epoxy.EpoxyModel
import java.util.Locale

internal class ObradexBeneficiaryEpoxyModel(private val beneficiary: EclaimingBeneficiary, private val listener: EclaimingActivationListener) : EpoxyModel<ConstraintLayout>() {

	override fun getDefaultLayout() = R.layout.obradex_beneficiary_item

	override fun bind(view: ConstraintLayout) {
		view.findViewById<TextView>(R.id.beneficiaryName).text = beneficiary.name

		val res = view.resources
		// These names do not match the strings they hold. disabled holds impossibleTitle, shown
		// for MAIL_ONLY, and unregistered holds disabledTitle, shown for DISABLED.
		var disabled = res.getString(R.string.impossibleTitle)
		var unregistered = res.getString(R.string.disabledTitle)
		var active = res.getString(R.string.enabledTitle)
		var pending = res.getString(R.string.pendingTitle)

		when (beneficiary.deliveryMode) {
			DeliveryMode.MAIL_ONLY -> {
				// An empty listener replaces any listener a reused view kept from an earlier
				// DISABLED bind.
				view.setOnClickListener { }
				view.findViewById<ImageButton>(R.id.actionButton).setVisibility(View.INVISIBLE)
				val statusLabel = view.findViewById<TextView>(R.id.statusLabel)
				// Only the first character is title-cased, using the default locale. For example,
				// "pending" becomes "Pending", and a string that already starts in upper case is
				// left unchanged.
				statusLabel.setText(disabled.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() })
				statusLabel.setTextColor(ContextCompat.getColor(statusLabel.context, R.color.mailOnlyColor))
				statusLabel.setBackgroundResource(R.drawable.mail_only_background)
			}
			DeliveryMode.DISABLED -> {
				// This is the only mode that gives the row an action.
				view.setOnClickListener { listener.openTeletransmission() }
				view.findViewById<ImageButton>(R.id.actionButton).setVisibility(View.VISIBLE)
				val statusLabel = view.findViewById<TextView>(R.id.statusLabel)
				statusLabel.setText(unregistered.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() })
				statusLabel.setTextColor(ContextCompat.getColor(statusLabel.context, R.color.disabledColor))
				statusLabel.setBackgroundResource(R.drawable.disabled_background)
			}
			DeliveryMode.PENDING -> {
				view.setOnClickListener { }
				view.findViewById<ImageButton>(R.id.actionButton).setVisibility(View.INVISIBLE)
				val statusLabel = view.findViewById<TextView>(R.id.statusLabel)
				statusLabel.setText(pending.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() })
				statusLabel.setTextColor(ContextCompat.getColor(statusLabel.context, R.color.pendingColor))
				statusLabel.setBackgroundResource(R.drawable.pending_background)
			}
			DeliveryMode.ENABLED -> {
				view.setOnClickListener { }
				view.findViewById<ImageButton>(R.id.actionButton).setVisibility(View.INVISIBLE)
				val statusLabel = view.findViewById<TextView>(R.id.statusLabel)
				statusLabel.setText(active.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() })
				statusLabel.setTextColor(ContextCompat.getColor(statusLabel.context, R.color.enabledColor))
				statusLabel.setBackgroundResource(R.drawable.enabled_background)
			}
			else -> {}
		}
	}
}
