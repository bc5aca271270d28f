/*
 * Epoxy controller for the dashboard refunds block. It always adds a title row, and while loading
 * is true it also adds a loading row. Once the parent's dashboardViewModel is set, it adds empty,
 * pending, pending-payment and refund rows built from that view model and the session
 * authorizations. Each click callback is attached to the row it belongs to.
 */
package com.selvivan.henner.fr.fragments.dashboard.epoxy.controller

import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.ui.dashboard.epoxy.controller.DashboardEpoxyController
import dashboard.LoadingRefundsEpoxyModel
import dashboard.SeeReimbursementEpoxyModel
import formatting.NameFormatter
import refund.epoxy.DetailsEpoxyModel
import refund.epoxy.DividerEpoxyModel
import refund.epoxy.LoadingEpoxyModel
import refund.epoxy.PendingPaymentEpoxyModel
import refund.epoxy.RefundItemEpoxyModel
import refund.epoxy.SpacerEpoxyModel

class DashboardRefundHennerPlusEpoxyController(
        private val onViewAllEclaimingsClicked: () -> Any,
        private val onRefundDetailsClicked: (Int, Int) -> Any,
        private val onPendingDetailsClicked: () -> Any,
        private val onPendingPaymentClicked: () -> Any
) : DashboardEpoxyController({}, onRefundDetailsClicked, onPendingDetailsClicked, onPendingPaymentClicked) {

    // Starts as true, so the loading row shows until a caller sets this to false.
    var loading = true

    override fun buildModels() {
        LoadingEpoxyModel()
                .id("DashboardReimbursementTitleEpoxyModel")
                .addTo(this)

        LoadingRefundsEpoxyModel()
                .id("DashboardLoadingRefundsEpoxyModel")
                .addIf(loading, this)

        dashboardViewModel?.let { viewModel ->

            val refunds     = viewModel.lastRefundedEclaimings
            val hasPendings = viewModel.pendingsCount > 0

            val isObradexAuthorized = AppSession.getInstance().authorizations.isObradexAuthorized
            // A null refunds list counts as empty, because null != false is true. For example,
            // pendingsCount 0 with refunds null gives hasNoRefunds true, so the spacer is shown
            // and the see-reimbursement row is hidden.
            val hasNoRefunds          = !hasPendings && (refunds?.isEmpty() != false)


            SpacerEpoxyModel()
                    .id("ObradexDashboardEmptyRefundsEpoxyModel")
                    .addIf(hasNoRefunds, this)

            DetailsEpoxyModel(onPendingDetailsClicked)
                    .id("ObradexDashboardPendingsEpoxyModel")
                    .addIf(hasPendings, this)

            // Requires both the obradex authorization and at least one entry in
            // lastDecomptesGeles.
            PendingPaymentEpoxyModel(onPendingPaymentClicked)
                    .id("ObradexDashboardPendingPaymentEpoxyModel")
                    .addIf(isObradexAuthorized && viewModel.lastDecomptesGeles.isNotEmpty(), this)

            // Each refund adds an item row and then a divider, and both ids are derived from
            // refund.hashCode().
            refunds?.forEach {refund ->
                RefundItemEpoxyModel(
                        title = refund.title,
                        beneficiaryName = NameFormatter.format(refund.beneficiaryName),
                        amount = refund.amount,
                        actFamilyCode = refund.actFamilyCode,
                        date = refund.date,
                        countId = refund.countId,
                        refundId = refund.id,
                        onDetailsClicked = onRefundDetailsClicked)
                        .id(refund.hashCode().toLong())
                        .addTo(this)

                DividerEpoxyModel()
                        .id("ObradexDashboardBlankSpace_Second_${refund.hashCode()}").addTo(this)
            } ?: DividerEpoxyModel().id("ObradexDashboardBlankSpace_Second").addTo(this)

            SeeReimbursementEpoxyModel(onViewAllEclaimingsClicked)
                    .id("DashboardSeeReimbursementEpoxyModel")
                    .addIf(hasNoRefunds.not(), this)
        }
    }
}
