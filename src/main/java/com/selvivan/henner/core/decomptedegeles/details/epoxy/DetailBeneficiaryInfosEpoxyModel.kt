/*
 * Epoxy row that shows the beneficiary's full name and, when one is present, a formatted NNI line.
 */
package com.selvivan.henner.core.decomptedegeles.details.epoxy

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import app.detail.FrozenDetailViewModel

class DetailBeneficiaryInfosEpoxyModel(private val model: FrozenDetailViewModel):EpoxyModel<ConstraintLayout>() {

    override fun bind(view: ConstraintLayout) {
        // First and last names are joined by one space.
        view.findViewById<TextView>(ViewIds.beneficiary_name).text = model.beneficiary.firstName+" "+model.beneficiary.lastName
        val nni = model.beneficiary.nni
        // An empty or whitespace-only nni hides the line with GONE, so it takes no space.
        if(nni.isBlank()){
            view.findViewById<TextView>(ViewIds.beneficiary_nni).visibility = View.GONE
        } else {
            // VISIBLE is restored explicitly because a recycled view may have been hidden by an
            // earlier bind.
            view.findViewById<TextView>(ViewIds.beneficiary_nni).visibility = View.VISIBLE
            view.findViewById<TextView>(ViewIds.beneficiary_nni).text = view.resources.getString(StringIds.nni_format, model.beneficiary.nni)
        }

    }

    override fun getDefaultLayout(): Int {
        return LayoutIds.detail_beneficiary_infos;
    }

}
