/*
 * Builds the decompte detail rows from viewModel and adds nothing while it is null. The header,
 * beneficiary, amounts and total cost rows are always added. isAccepted picks between two pairs:
 * box text with the reimbursement-request button when true, or the approvement text with the
 * approved-settlement button when false. The not-approved settlement button is added in every
 * case.
 */
package com.selvivan.henner.core.decomptedegeles.details.epoxy

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import decompte.details.DecompteActionListener
import decompte.details.DecompteDataRenderer
import decompte.details.ReimbursementListener
import app.detail.FrozenDetailViewModel

class DetailDecomptesController(private val context: Context,
                                private val listener: DecompteDataRenderer,
                                private val rembursementListener: ReimbursementListener,
                                private val settlementListener: DecompteActionListener):EpoxyController() {
    var viewModel: FrozenDetailViewModel?=null

    override fun buildModels(){
        // A null viewModel counts as not accepted, though the let block below then adds nothing.
        var sendDetail:Boolean = viewModel?.isAccepted ?: false

        viewModel?.let{
            DetailsHeaderEpoxyModel(it).id("DetailsHeaderEpoxyModel").addTo(this)
            DetailBeneficiaryInfosEpoxyModel(it).id("DetailBeneficiaryInfosEpoxyModel").addTo(this)
            // The id comes from the view model's hash code, so a view model with a different hash
            // is diffed as a new row.
            DetailAmountsEpoxyModel(it).id(it.hashCode().toLong()).addTo(this)
            DetailTotalCostEpoxyModel(it.complementaryShare.value).id("DetailTotalCostEpoxyModel").addTo(this)
            BoxTextEpoxyModel(context).id("DetailBoxTextEpoxyModel").addIf(sendDetail,this)
            ApprovementBoxTextEpoxyModel(context).id("DetailBoxTextApprouvementEpoxyModel").addIf(!sendDetail,this)
            ApprovedSettlementButtonEpoxyModel(context, settlementListener).id("DetailButtonApprouvedSettlement")
                    .addIf(!sendDetail,this)
            RequestReimbursementButtonEpoxyModel(context,rembursementListener).id("DetailButtonRequestReimbursement")
                    .addIf(sendDetail,this)

            NotApprovedSettlementButtonEpoxyModel(context,it,listener).id("DetailButtonNotApprouvedSettlement")
                    .addTo(this)
        }
    }
}
