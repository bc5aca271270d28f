/*
 * Epoxy model for one counter row. bind fills in the icon, label, counter text and the visibility
 * of the "see detail" link. A tap on the link passes the beneficiary id and code to the
 * presenter's openDetail.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

/**
 * actCode only selects the icon, while code is what openDetail gets. seeDetailVisibility is a View
 * visibility constant passed directly to setVisibility.
 */
class ConsumptionCounterModel(
    private val beneficiaryId: String, private val code: String, private val actCode: String,
    private val actLabel: String, private val counter: String, private val seeDetailVisibility: Int,
    private val consumptionByYearPresenter: ConsumptionByYearPresenter
) : EpoxyModel<ConstraintLayout>() {

    companion object {

        /**
         * Passes code, not actCode, together with the model's beneficiary id.
         */
        private fun onSeeDetailClick(consumptionCounterModel: ConsumptionCounterModel, view: View) {
            consumptionCounterModel.consumptionByYearPresenter.openDetail(consumptionCounterModel.beneficiaryId, consumptionCounterModel.code)
        }
    }

    override fun getDefaultLayout(): Int {
        return LayoutIds.item_consumption_counter
    }

    override fun bind(view: ConstraintLayout) {
        val icon = view.findViewById<ImageView>(ViewIds.consumption_counter_icon)
        icon.setImageResource(ActCodeHolder.fromActCode(actCode))

        val name = view.findViewById<TextView>(ViewIds.consumption_counter_name)
        name.text = actLabel

        val counterTextView = view.findViewById<TextView>(ViewIds.consumption_counter_value)
        counterTextView.text = counter

        val seeDetail = view.findViewById<TextView>(ViewIds.consumption_counter_see_detail)
        seeDetail.visibility = seeDetailVisibility
        // Each bind sets a new listener, replacing the one left by any earlier model bound to this
        // recycled view.
        seeDetail.setOnClickListener {
            onSeeDetailClick(
                this@ConsumptionCounterModel, it
            )
        }
    }
}
