/*
 * The screen side of the refund list. It extends the three row listener interfaces, so the view
 * that receives presenter output also receives every row and header tap.
 */
package com.selvivan.henner.core.ui.refund.list

import app.resources.PresenterMessageView
import viewmodels.RefundItemViewModel

interface RefundListView : PresenterMessageView<RefundListPresenter>, EclaimHeaderListener, ObradexListener, RefundListener {

    fun trackScreen(shouldTrackScreen: Boolean)

    fun showMessage(message: String)
    fun showPackageConsumptionDialog()


    fun setLoadingVisible(visible: Boolean)

    fun showRefunds(reimbursementViewModelList: List<RefundItemViewModel>)

    fun setNewBadgeVisible(visible: Boolean)
}
