/*
 * Holds refund state: the latest refund summaries, a pending count, single-refund identifiers, an
 * electronic-pending flag and Donnee items.
 */
package app.refund.model

import com.selvivan.henner.core.decomptedegeles.common.model.Donnee

class RefundState(
    var lastRefundedEclaimings: List<RefundSummary>?,
    val pendingsCount: Int = 0,
    val singleRefundCountId: Int = 0,
    val singleRefundActLineId: Int = 0,
    val isElectronicPending: Boolean = false,
    var lastDecomptesGeles: List<Donnee> = emptyList()
)
