/*
 * Builds the dashboard's refund list from a RefundState as Epoxy models, and always ends it with a
 * create button. When dashboardViewModel is null, only that button is built. Otherwise the order
 * is a header, a divider, then the empty-state spacer, the pendings row and the pending-payment
 * row, each only when its condition holds, then one row per recent refund and a closing divider.
 * Both fields are plain vars read inside buildModels, so set them before asking Epoxy for a new
 * build.
 */
package com.selvivan.henner.core.ui.dashboard.epoxy.controller

import app.refund.model.RefundState
import app.refund.model.RefundSummary
import com.airbnb.epoxy.EpoxyController
import refund.epoxy.DashboardButtonCreateEpoxyModel
import refund.epoxy.DetailsEpoxyModel
import refund.epoxy.DividerEpoxyModel
import refund.epoxy.LoadingEpoxyModel
import refund.epoxy.PendingPaymentEpoxyModel
import refund.epoxy.RefundItemEpoxyModel
import refund.epoxy.SpacerEpoxyModel

open class DashboardEpoxyController(
	private val onCreateObradexClicked: () -> Any,
	private val onRefundDetailsClicked: (Int, Int) -> Any,
	private val onPendingDetailsClicked: () -> Any,
	private val onPendingPaymentClicked: () -> Any
) : EpoxyController() {

	var showNewBadge = false
	var dashboardViewModel: RefundState? = null

	override fun buildModels() {
		// With no state, the whole refund section is skipped.
		dashboardViewModel?.let { dashboardViewModel ->
			val lastRefundedEclaimings: List<RefundSummary>? = dashboardViewModel.lastRefundedEclaimings
			// The empty-state spacer shows only when there are no pendings and the list is null or
			// empty. For example, pendingsCount 0 with a null list shows it, and pendingsCount 2
			// hides it.
			val hasPendings: Boolean = dashboardViewModel.pendingsCount > 0
			/** Reimbursements section */
			LoadingEpoxyModel()
				.id("DashboardReimbursementTitleEpoxyModel")
				.addTo(this)

			DividerEpoxyModel()
				.id("ObradexDashboardBlankSpace_First")
				.addTo(this)

			//          <!-- Cas où pendingsCount==0 ET lastRefundedEclaimings.isEmpty -->
			SpacerEpoxyModel()
				.id("ObradexDashboardEmptyRefundsEpoxyModel")
				.addIf(!hasPendings && (lastRefundedEclaimings?.isEmpty() ?: true), this)

			//          <!-- Cas où pendingsCount>0 -->
			DetailsEpoxyModel(onPendingDetailsClicked)
				.id("ObradexDashboardPendingsEpoxyModel")
				.addIf(hasPendings, this)

			//          <!-- Cas où pendingPaymentElements.isNotEmpty -->
			PendingPaymentEpoxyModel(onPendingPaymentClicked)
				.id("DashboardPendingPaymentEpoxyModel")
				.addIf(dashboardViewModel.lastDecomptesGeles.isNotEmpty(), this)

			// Adds one row per summary, in list order. A null list adds no rows, just like an
			// empty one. Each row's id comes from the summary's hashCode.
			lastRefundedEclaimings?.forEach { obradex ->
				RefundItemEpoxyModel(
					title = obradex.title,
					beneficiaryName = obradex.beneficiaryName,
					amount = (obradex.amount),
					actFamilyCode = obradex.actFamilyCode,
					date = obradex.date,
					countId = obradex.countId,
					refundId = obradex.id,
					onDetailsClicked = onRefundDetailsClicked
				).id(obradex.hashCode().toLong()).addTo(this)
			}

			/** Spacer */
			DividerEpoxyModel()
				.id("ObradexDashboardBlankSpace_Second")
				.addTo(this)
		}

		/** E-claiming creation section
		 * Always visible
		 * */
		DashboardButtonCreateEpoxyModel(onCreateObradexClicked, showNewBadge)
			.id("ObradexDashboardCreateEpoxyModel")
			.addTo(this)
	}
}
