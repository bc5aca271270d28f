/*
 * Receives every user action from the refund list screen: row and header taps, add, refresh,
 * comment and position events, and the beneficiary picked in the package consumption dialog.
 */
package com.selvivan.henner.core.ui.refund.list

import com.selvivan.android.mvp.BasePresenter
import viewmodels.EclaimingViewModel
import viewmodels.RefundViewModel

interface RefundListPresenter : BasePresenter {

    fun onObradexSelected(obradexViewModel: EclaimingViewModel)
    fun onRefundSelected(refundViewModel: RefundViewModel)

    fun onAddRefundClick()
    fun onCommentSubmitted(comment: String)
    fun onItemPositionSelected(position: Int)

    fun onDispatchedCaresClick()

    fun onHeaderHelpClick()

    fun onHeaderInfoClick()

    fun onBeneficiarySelected(beneficiaryIdentifier: String)

    fun onRefreshRequested()
}
