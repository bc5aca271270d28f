/*
 * Builds the refund-details list from viewModel. Simple refunds get a short list: header,
 * beneficiary info, a blank top row and the optional detailed amounts. Other refunds also get the
 * refund amount, a placeholder, three refunded-by rows, the at-beneficiary cost and file rows.
 * showDetailedSpentAmount chooses between AmountSpentModel and RefundAmountModel. Both public
 * fields are read only when buildModels runs.
 */
package com.selvivan.henner.core.ui.refund.details.epoxy

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import app.refund.details.model.RefundDetailsViewModel
import refundfile.RefundFileListener
import app.refund.pending2.PlaceholderModel
import app.refund.pending2.RefundAmountModel
import res.StringIds

class RefundDetailsEpoxyController(
    private val context: Context,
    private val onDisplayRefundFileListener: RefundFileListener
) : EpoxyController() {

    /**
     * A null view model produces an empty list.
     */
    var viewModel: RefundDetailsViewModel? = null
    var showDetailedSpentAmount: Boolean = false

    override fun buildModels() {
        viewModel?.let { viewModel ->
            if (viewModel.isSimpleRefund()) {
                ObradexDetailsHeaderModel(viewModel = viewModel)
                    .id("ObradexDetailsHeaderEpoxyModel")
                    .addTo(this)

                BeneficiaryInfoModel(beneficiaryName = viewModel.beneficiaryName(), welfareNumber = viewModel.welfareNumber())
                    .id("BeneficiaryInfoEpoxyModel")
                    .addTo(this)

                BlankTopModel()
                    .id("BlankTopEpoxyModel")
                    .addTo(this)

                AmountSpentModel(refundAmount = viewModel.refundAmount(), expenseAmount = viewModel.expenseAmount())
                    .id("AmountSpentEpoxyModel")
                    .addIf(showDetailedSpentAmount, this)
            } else {
                ObradexDetailsHeaderModel(viewModel = viewModel)
                    .id("ObradexDetailsHeaderEpoxyModel")
                    .addTo(this)

                BeneficiaryInfoModel(beneficiaryName = viewModel.beneficiaryName(), welfareNumber = viewModel.welfareNumber())
                    .id("BeneficiaryInfoEpoxyModel")
                    .addTo(this)

                BlankTopModel()
                    .id("BlankTopEpoxyModel")
                    .addTo(this)

                AmountSpentModel(refundAmount = viewModel.refundAmount(), expenseAmount = viewModel.expenseAmount())
                    .id("AmountSpentEpoxyModel")
                    .addIf(showDetailedSpentAmount, this)

                // Exactly one of these two amount rows is added, because their conditions are
                // opposites.
                RefundAmountModel(refundAmount = viewModel.refundAmount())
                    .id("SpentAmountEpoxyModel")
                    .addIf(!showDetailedSpentAmount, this)

                PlaceholderModel()
                    .id("BlankMiddleEpoxyModel")
                    .addTo(this)

                // The title string resource doubles as the model id
                RefundDetailsModel(
                    refundedBy = context.getString(StringIds.insurerTitle),
                    amount = viewModel.amount(),
                    transfertDate = viewModel.transfertDate(),
                    comment = viewModel.comment()
                )
                    .id(StringIds.insurerTitle.toLong())
                    .addTo(this)

                // This row uses the same id scheme as the insurer row above; it stays distinct as
                // long as the title resources differ.
                RefundSummaryModel(
                    refundedBy = context.getString(StringIds.socialInsuranceTitle),
                    amount = viewModel.socialInsurance()
                )
                    .id(StringIds.socialInsuranceTitle.toLong())
                    .addTo(this)

                RefundSummaryModel(
                    refundedBy = context.getString(StringIds.otherInsuranceTitle),
                    amount = viewModel.otherInsurance()
                )
                    .id(StringIds.otherInsuranceTitle.toLong())
                    .addTo(this)

                AtBeneficiaryCostModel(amount = viewModel.atBeneficiaryCost())
                    .id("AtBeneficiaryCostEpoxyModel")
                    .addTo(this)

                // Both file rows are left out for cancelled refunds.
                DisplayRefundFileModel(
                    statementId = viewModel.statementId(),
                    onDisplayRefundFileListener = onDisplayRefundFileListener
                )
                    .id("ClickDisplayRefundFileEpoxyModel")
                    .addIf(!viewModel.isCancelled(), this)

                // The confirmation row also needs a positive refund demand id. Because &&
                // short-circuits, that id is read only when the refund is not cancelled.
                ConfirmationFileModel(
                    refundDemandId = viewModel.refundDemandId(),
                    onDisplayRefundFileListener = onDisplayRefundFileListener
                )
                    .id("ClickDisplayObradexConfirmationFileEpoxyModel")
                    .addIf(!viewModel.isCancelled() && viewModel.refundDemandId()!! > 0, this)
            }
        }
    }
}
