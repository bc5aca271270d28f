/*
 * Presenter of the pending-refund screen, which can ask for its details.
 */
package app.refund.pending

import com.selvivan.android.mvp.BasePresenter

interface RefundPendingPresenter : BasePresenter {
    fun requestDetails()
}
