/*
 * Epoxy row that shows the beneficiary name and, when one is present, a formatted welfare number.
 */
package com.selvivan.henner.core.ui.refund.details.epoxy

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import app.resources.LayoutIds
import res.StringIds
import app.resources.ViewIds

class BeneficiaryInfoModel(
    private val beneficiaryName: String,
    private val welfareNumber: String
) : EpoxyModel<ConstraintLayout>() {

    override fun bind(view: ConstraintLayout) {
        view.findViewById<TextView>(ViewIds.beneficiaryName).text = beneficiaryName

        // Visibility is set in both branches because Epoxy reuses views: without the VISIBLE
        // branch, a row bound after one with a blank number would stay hidden. Empty and
        // whitespace-only numbers both count as blank.
        if (welfareNumber.isBlank()) {
            view.findViewById<TextView>(ViewIds.welfareNumber).visibility = View.GONE
        } else {
            view.findViewById<TextView>(ViewIds.welfareNumber).visibility = View.VISIBLE
            view.findViewById<TextView>(ViewIds.welfareNumber).text =
                view.resources.getString(StringIds.welfareNumberFormat, welfareNumber)
        }
    }

    override fun getDefaultLayout(): Int = LayoutIds.beneficiaryInfo
}
