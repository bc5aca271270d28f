/*
 * Callbacks for refund rows; RefundListFragment forwards each one unchanged to its presenter.
 */
package com.selvivan.henner.core.ui.refund.list

import viewmodels.RefundViewModel

interface RefundListener {
    fun onRefundClicked(refundViewModel: RefundViewModel)
    fun onCommentEntered(comment: String)
    fun onItemPositionSelected(position: Int)
}
