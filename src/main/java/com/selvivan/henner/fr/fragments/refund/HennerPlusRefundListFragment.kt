/*
 * Refund list screen that reuses RefundListFragment and supplies a controller that uses the
 * fragment itself as header, Obradex and refund listener.
 */
package com.selvivan.henner.fr.fragments.refund

import com.selvivan.henner.core.ui.refund.list.RefundListFragment

class HennerPlusRefundListFragment : RefundListFragment(
) {
    /**
     * The controller is created once per fragment instance, and the getter returns this same
     * controller each time.
     */
    private val refundListController: HennerPlusRefundListEpoxyController =
        HennerPlusRefundListEpoxyController(
            obradexHeaderlistener = this,
            obradexListener = this,
            refundListener = this
        )

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override val epoxyController: HennerPlusRefundListEpoxyController
        get() = refundListController
}
