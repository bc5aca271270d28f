/*
 * Binds one MenuItem2 entry into a fast access row. The entry supplies the icon, the label and the
 * circle colour, each resolved against the bound view's context, and a tap anywhere on the row
 * runs the callback passed in.
 */
package com.selvivan.henner.core.fragments.info.epoxy

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel
import com.selvivan.henner.core.models.MenuItem2
import com.selvivan.henner.core.views.widgets.CircleRelativeLayout

class FastAccessEpoxyModel(
  private val fastAccessesEnum: MenuItem2,
  private val onGoToLegalTermsClicked: () -> Any
) : EpoxyModel<ConstraintLayout>() {

  override fun getDefaultLayout(): Int = LayoutIds.fast_access_item

  override fun bind(view: ConstraintLayout) {
    super.bind(view)
    view.findViewById<AppCompatImageView>(ViewIds.fast_access_icon)
      .setImageDrawable(fastAccessesEnum.getIcon(view.context))
    view.findViewById<AppCompatTextView>(ViewIds.fast_access_label).text = fastAccessesEnum.getLabel(view.context)
    view.findViewById<CircleRelativeLayout>(ViewIds.fast_access_circle).setColor(fastAccessesEnum.getColor(view.context))
    // The listener is set on the root view, so the whole row is the tap target, and each bind
    // replaces the previous listener.
    view.setOnClickListener { onGoToLegalTermsClicked() }
  }
}
