/*
 * Epoxy controller that adds a header model first, using the inherited showNewBadge flag and the
 * header listener. It then calls the inherited buildSection, so the models that section adds come
 * after the header.
 */
package com.selvivan.henner.fr.fragments.refund

import com.selvivan.henner.core.ui.refund.list.EclaimHeaderListener
import com.selvivan.henner.core.ui.refund.list.ObradexListener
import com.selvivan.henner.core.ui.refund.list.RefundListEpoxyController
import com.selvivan.henner.core.ui.refund.list.RefundListener

class HennerPlusRefundListEpoxyController(
    private val obradexHeaderlistener: EclaimHeaderListener,
    obradexListener: ObradexListener,
    refundListener: RefundListener,
) : RefundListEpoxyController(
    obradexHeaderlistener,
    obradexListener,
    refundListener
) {
    override fun buildModels() {
        EclaimHeaderModel(
            eclaimHeaderListener = obradexHeaderlistener,
            showNewLabel = showNewBadge,
        )
            .id("header")
            .addTo(this)

        buildSection()
    }
}
