/*
 * Builds the consumption counter list from the session's package consumption response. Each of up
 * to five consumption sections becomes one counter card, followed by a guarantee download button
 * between two spacers. Presenter, context and beneficiaryId must be assigned before a build.
 * Without the presenter or beneficiaryId no cards appear, and without a response nothing is built.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import android.content.Context
import android.view.View
import app.resources.ResourceIds2
import app.ui.epoxy.PrimaryLayoutModel
import app.ui.epoxy.SecondaryLayoutModel
import com.airbnb.epoxy.EpoxyController
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.packageconsumption.PackageConsumption

class ConsumptionCounterEpoxyController : EpoxyController() {

  var consumptionByYearPresenter: ConsumptionByYearPresenter? = null
  var context: Context? = null
  var beneficiaryId: String? = null

  override fun buildModels() {
    (AppSession.getInstance().packageConsumptionResponse)?.let {
      // The five slots are read in order, and null slots are skipped without leaving a gap.
      val (value, value1, value2, value3, value4) = listOf(it.firstConsumption, it.secondConsumption, it.thirdConsumption, it.fourthConsumption, it.fifthConsumption)
      value?.let { buildSection(it) }
      value1?.let { buildSection(it) }
      value2?.let { buildSection(it) }
      value3?.let { buildSection(it) }
      value4?.let { buildSection(it) }

      // When maxDocumentIndex is -1, both spacers and the button are left out.
      if (AppSession.getInstance().maxDocumentIndex != -1) {
        SecondaryLayoutModel()
          .id("margin32")
          .addTo(this)
        consumptionByYearPresenter?.let {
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

  private fun buildSection(consumption: PackageConsumption) {
    var totalAmount = ""
    var visibility = View.VISIBLE
    consumption.labels?.let { labels ->
      val starMessage = if (consumption.actLines != null && consumption.actLines?.size != 0) {
        context?.resources?.getString(ResourceIds2.start_label).toString()
      } else {
        visibility = View.GONE
        ""
      }
      for ((index, label) in labels.withIndex()) {
        // Labels are joined with a blank line between them, each prefixed by the message, so
        // labels A and B give "M A\n\nM B".
        totalAmount += """${if (index == 0) "$starMessage $label" else "\n\n$starMessage $label"}"""
      }
    }
    beneficiaryId?.let { id ->
      consumption.code?.let { code ->
        consumption.actLabel?.let { title ->
          consumptionByYearPresenter?.let { presenter ->
            ConsumptionCounterModel(
              id,
              code, code, title, totalAmount, visibility, presenter
            ).id(consumption.code).addTo(this@ConsumptionCounterEpoxyController)
          }
        }
      }
    }
  }
}
