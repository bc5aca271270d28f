/*
 * Builds the detail list for the session's package consumption matching code: one act line row per
 * entry, then the guarantee button between spacers when maxDocumentIndex is not -1. If no
 * consumption matches, nothing is built, and without a context the act rows are skipped.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import android.content.Context
import app.ui.epoxy.PrimaryLayoutModel
import app.ui.epoxy.SecondaryLayoutModel
import com.airbnb.epoxy.EpoxyController
import com.selvivan.henner.core.models.AppSession

class DetailConsumptionEpoxyController : EpoxyController() {
  var code: String? = null
  var context: Context? = null
  var detailConsumptionPresenter: DetailConsumptionPresenter? = null

  override fun buildModels() {
    AppSession.getInstance().findPackageConsumption(code)?.let { packageConsumption ->
      packageConsumption.actLines?.forEach {
        context?.let { context ->
          ActLineEpoxyModel(context, it)
            .id(it.label)
            .addTo(this)
        }
      }

      if (AppSession.getInstance().maxDocumentIndex != -1) {
        SecondaryLayoutModel()
          .id("margin32")
          .addTo(this)
        detailConsumptionPresenter?.let {
          GuaranteeButtonEpoxyModel(it)
            .id("downloadMyGuaranteeButton")
            .addTo(this)
        }
        PrimaryLayoutModel()
          .id("margin16")
          .addTo(this)
      }
    }
  }
}
