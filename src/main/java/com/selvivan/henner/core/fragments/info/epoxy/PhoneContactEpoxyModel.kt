/*
 * Shows one phone contact card, with the entry's key as the name and its value as the number.
 * Tapping call logs an analytics event and then hands the normalized number to the callback.
 */
package com.selvivan.henner.core.fragments.info.epoxy

import androidx.cardview.widget.CardView
import app.analytics2.ActionType
import app.analytics2.AnalyticsTracker
import app.analytics2.ScreenType
import app.resources.LayoutIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel
import com.selvivan.henner.core.views.widgets.CustomButton
import com.selvivan.henner.core.views.widgets.CustomFontTextView

class PhoneContactEpoxyModel(
  private val phoneContact: Map.Entry<String, String>,
  private val index: Int,
  private val onCallClicked: (String) -> Any
) : EpoxyModel<CardView>() {

  override fun getDefaultLayout(): Int = LayoutIds.phone_contact_item

  override fun bind(view: CardView) {
    super.bind(view)
    view.findViewById<CustomFontTextView>(ViewIds.contact_name).text = phoneContact.key
    view.findViewById<CustomButton>(ViewIds.call_button).setOnClickListener {
      AnalyticsTracker.logEvent(
        view.context,
        ScreenType.Infos.label,
        ActionType.Call.label,
        when (index) {
          0 -> "Contact Unité de gestion"
          else -> "Contact Centre Relation Clientèle"
        }
      )
      // Numbers starting with "+" lose "(0)", so "+33 (0)1 23" becomes "+33 1 23", while other
      // numbers pass through unchanged.
      onCallClicked(phoneContact.value.normalizePhoneNumber())
    }
  }

}
