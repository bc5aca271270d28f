/*
 * Binds the useful information header card, wiring its glossary, FAQ and presentation sections to
 * the three callbacks it is given.
 */
package com.selvivan.henner.core.fragments.info.epoxy

import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import app.resources.LayoutIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class HeaderEpoxyModel(
  private val onGoToGlossaryClicked: () -> Any,
  private val onGoToFAQClicked: () -> Any,
  private val onGoToPresentationCLicked: () -> Any
) : EpoxyModel<CardView>() {

  override fun getDefaultLayout(): Int = LayoutIds.useful_information_header

  override fun bind(view: CardView) {
    super.bind(view)
    // Each section is looked up by id on every bind, so the layout must contain all three views or
    // the call on the missing one fails.
    view.findViewById<LinearLayout>(ViewIds.glossary_layout).setOnClickListener { onGoToGlossaryClicked() }
    view.findViewById<LinearLayout>(ViewIds.faq_layout).setOnClickListener { onGoToFAQClicked() }
    view.findViewById<LinearLayout>(ViewIds.presentation_layout).setOnClickListener { onGoToPresentationCLicked() }
  }
}
