/*
 * Callbacks for the header row's taps; RefundListFragment forwards each one to its presenter.
 */
package com.selvivan.henner.core.ui.refund.list

interface EclaimHeaderListener {
    fun onHeaderInfoClick()
    fun onHeaderHelpClick()
    fun onDispatchedCaresClick()
}
