/*
 * Turns Refund and Donnee records into display state for the refund screen. summarize keeps
 * settled refunds as a capped, newest-first list of formatted summaries, and also reports facts
 * about refunds still in progress. toRefundLocals formats the first entries as they come, with no
 * filtering or sorting, and toSummary pairs those summaries with frozen records. toFirstDecompte
 * maps the frozen records and keeps only the first. The date formatter and the display cap are
 * shared by every method that builds summaries.
 */
package app.refund.mapping

import app.detail.FrozenDetailViewModel
import app.refund.model.RefundState
import app.refund.model.RefundSummary
import com.selvivan.henner.core.decomptedegeles.common.model.Donnee
import com.selvivan.henner.core.models.refund.Refund
import app.core.settings.AmountFormatter
import formatting.DateFormatting
import formatting.DateFormatter
import formatting.NameFormatter

/**
 * refundsNumberToDisplay caps the lists in summarize, toSummary and toRefundLocals; a cap larger
 * than the list keeps everything, and a negative one makes take throw IllegalArgumentException.
 */
class RefundMapper(
    private val dateFormatter: DateFormatter,
    private val refundsNumberToDisplay: Int
) {

    fun summarize(refunds: List<Refund>): RefundState {
        // Sorting comes before take so the cap keeps the most recent refunds: with five settled
        // refunds and a cap of 3, the three latest settlement dates remain.
        val refundsOpen = refunds.filterNot { it.isRefunding || it.isRejected || it.isCancelled }
            .sortedWith(DateDescendingComparator()).take(refundsNumberToDisplay)
            .map { refund ->
                RefundSummary(
                    id = refund.actLineId,
                    beneficiaryName = NameFormatter.format(
                        refund.ayantDroit.firstName, refund.ayantDroit.lastName
                    ),
                    date = DateFormatting.format(refund.dateReglementEmission, dateFormatter),
                    amount = AmountFormatter.format(refund.amount, refund.codeDevise),
                    title = refund.libelleActe,
                    actFamilyCode = refund.codeFamilleActes,
                    countId = refund.countId
                )
            }
        val refundingsCount = refunds.count { it.isRefunding }
        // These three values come from the first refunding entry in input order, not the sorted
        // list; with none pending they fall back to 0, 0 and false.
        val singleRefundCountId = refunds.firstOrNull { it.isRefunding }?.countId ?: 0
        val singleRefundActLineId = refunds.firstOrNull { it.isRefunding }?.actLineId ?: 0
        val isElectronicPending = refunds.firstOrNull { it.isRefunding }?.isElectronic ?: false
        return RefundState(
            lastRefundedEclaimings = refundsOpen,
            pendingsCount = refundingsCount,
            singleRefundCountId = singleRefundCountId,
            singleRefundActLineId = singleRefundActLineId,
            isElectronicPending = isElectronicPending
        )
    }

    /**
     * Every record is mapped and the one at index 0 is returned, so an empty list throws
     * IndexOutOfBoundsException.
     */
    fun toFirstDecompte(degeles: List<Donnee>): FrozenDetailViewModel {
        return degeles.map {
            FrozenDetailViewModel(
                beneficiary = it.beneficiary,
                startDate = it.careStartDate.toString(),
                endDate = it.careEndDate.toString(),
                isAccepted = it.sendInvoice,
                totalExpense = it.totalExpense,
                techDetails = it.detailsTech,
                famille = it.familleDecompte,
                identifier = it.identifier,
                label = it.label,
                complementaryShare = it.complementaryShare,
                reimbursementSS = it.reimbursementSS
            )
        }[0]
    }

    /**
     * A null refundLocal leaves lastRefundedEclaimings null, the frozen records pass through
     * unchanged, and the fields not named here keep RefundState's defaults.
     */
    fun toSummary(degeles: List<Donnee>, refundLocal: List<RefundSummary>?): RefundState {
        return RefundState(
            lastRefundedEclaimings = refundLocal?.take(this.refundsNumberToDisplay),
            lastDecomptesGeles = degeles
        )
    }

    /**
     * Unlike summarize, this keeps the first N refunds in input order, whatever their status or
     * date.
     */
    fun toRefundLocals(refundModel: List<Refund>): List<RefundSummary> {
        return refundModel.take(this.refundsNumberToDisplay)
            .map {
                RefundSummary(
                    id = it.actLineId,
                    beneficiaryName = NameFormatter.format(
                        it.ayantDroit.firstName,
                        it.ayantDroit.lastName
                    ),
                    date = DateFormatting.format(it.dateReglementEmission, dateFormatter),
                    amount = AmountFormatter.format(it.amount, it.codeDevise),
                    title = it.libelleActe,
                    actFamilyCode = it.codeFamilleActes,
                    countId = it.countId
                )
            }
    }

    companion object

    // Orders refunds by settlement date, newest first.
    class DateDescendingComparator : Comparator<Refund> {
        /**
         * The arguments are swapped so later dates come first; compareValues ranks null as
         * smallest, so undated refunds end up last.
         */
        override fun compare(o1: Refund, o2: Refund): Int =
            compareValues(o2.dateReglementEmission, o1.dateReglementEmission)
    }
}
