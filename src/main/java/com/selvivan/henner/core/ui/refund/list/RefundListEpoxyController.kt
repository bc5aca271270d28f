package com.selvivan.henner.core.ui.refund.list

import com.airbnb.epoxy.EpoxyController
import resources.StringIds
import viewmodels.EclaimingViewModel
import viewmodels.RefundItemViewModel
import viewmodels.RefundViewModel
import viewmodels.ReimbursementViewModel

open class RefundListEpoxyController(
        private val obradexHeaderlistener: EclaimHeaderListener,
        private val obradexListener: ObradexListener,
        private val refundListener: RefundListener
) : EpoxyController() {

    var showNewBadge: Boolean = false
    var reimbursementViewModelList: List<RefundItemViewModel> = emptyList()

    override fun buildModels() {
        // Always the first row. The badge state is read only when models are built.
        EclaimHeaderModel(obradexHeaderlistener, showNewBadge).id("header").addTo(this)

        buildSection()
    }

    protected fun buildSection() {
        // The claims section title is added only for a non-empty list whose first item is not a
        // ReimbursementViewModel.
        if (reimbursementViewModelList.isNotEmpty() && reimbursementViewModelList.first() !is ReimbursementViewModel) {
            SectionTitleModel(StringIds.refund_list_section_claims).id(StringIds.refund_list_section_claims.toLong()).addTo(this)
        }

        var hasReimbursement = false
        var isSeparatorInserted = false
        for (refundItemViewModel in reimbursementViewModelList) {
            // Once a reimbursement is seen the flag stays true, so the separator and refunds title go
            // in once, just before the first reimbursement.
            if (!hasReimbursement) hasReimbursement = refundItemViewModel is ReimbursementViewModel

            if (hasReimbursement && !isSeparatorInserted) {
                SeparatorModel().id("separator").addTo(this)
                SectionTitleModel(StringIds.refund_list_section_refunds).id(StringIds.refund_list_section_refunds.toLong()).addTo(this)
                isSeparatorInserted = true
            }
            // Items of any other RefundItemViewModel type add no row.
            when (refundItemViewModel) {
                is EclaimingViewModel -> ObradexItemModel(refundItemViewModel, obradexListener).id(refundItemViewModel.count().toLong()).addTo(this)
                is ReimbursementViewModel -> RefundItemModel(refundItemViewModel.date(), refundItemViewModel.amount(), refundItemViewModel.reimbursement()).id(refundItemViewModel.hashCode().toLong()).addTo(this)
                is RefundViewModel -> RefundItemEpoxyModel(refundItemViewModel, refundListener).id(refundItemViewModel.hashCode().toLong()).addTo(this)
            }
        }

        // With no RefundViewModel at all, a refunds title and the empty placeholder are added after
        // any other rows.
        val hasRefunds = reimbursementViewModelList.any { it is RefundViewModel }
        if (!hasRefunds) {
            SectionTitleModel(StringIds.refund_list_section_refunds).id(StringIds.refund_list_section_refunds.toLong()).addTo(this)
            EmptyRefundListModel().id("emptyRefundList").addTo(this)
        }
    }
}
