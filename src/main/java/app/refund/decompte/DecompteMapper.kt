/*
 * Converts Donnee records into FrozenDetailViewModel display objects, turning care start and end
 * dates into strings through the injected DateFormatter. It also wraps a view model's techDetails
 * in a DecompteModified with a true or false flag. toDecompte, toSortedDecomptes and
 * toAcceptedDecompte each fill the same fields one by one. toSortedDecomptes sorts twice: by end
 * date on the Donnee, then by the parsed start date string on the view model.
 */
package app.refund.decompte

import app.detail.FrozenDetailViewModel
import com.selvivan.henner.core.decomptedegeles.common.model.Donnee
import com.selvivan.henner.core.decomptedegeles.common.model.kt.DecompteModified
import formatting.DateFormatter
import org.joda.time.LocalDate

class DecompteMapper(
    val dateFormatter: DateFormatter
) {

    /**
     * The flag is true here, and toUnmodifiedDecompte differs only by passing false.
     */
    fun toModifiedDecompte(data: FrozenDetailViewModel): DecompteModified {
        return DecompteModified(true, data.techDetails)
    }

    fun toUnmodifiedDecompte(data: FrozenDetailViewModel): DecompteModified {
        return DecompteModified(false, data.techDetails)
    }

    /**
     * Declared as a member extension, so it can only be called inside this class, and it uses this
     * mapper's dateFormatter.
     */
    fun LocalDate.formatDate(): String {
        return dateFormatter.format(this)
    }

    /**
     * isAccepted copies sendInvoice, unlike toAcceptedDecompte.
     */
    fun toDecompte(donnee: Donnee): FrozenDetailViewModel =
        donnee.run {
            FrozenDetailViewModel(
                beneficiary = beneficiary,
                startDate = careStartDate.formatDate(),
                endDate = careEndDate.formatDate(),
                isAccepted = sendInvoice,
                totalExpense = totalExpense,
                techDetails = detailsTech,
                famille = familleDecompte,
                identifier = identifier,
                label = label,
                complementaryShare = complementaryShare,
                reimbursementSS = reimbursementSS
            )
        }

    /**
     * sortedWith is stable, so entries with equal start dates keep the latest-end-first order from
     * the first sort. Example: A (start 1 Mar, end 10 Mar), B (start 1 Mar, end 20 Mar) and C
     * (start 5 Mar, end 6 Mar) become B, A, C after the first sort and C, B, A after the second.
     */
    fun toSortedDecomptes(donnees: List<Donnee>): List<FrozenDetailViewModel> =
        donnees
            .sortedWith(DonneeDateComparator())
            .map { donnee ->
                FrozenDetailViewModel(
                    beneficiary = donnee.beneficiary,
                    startDate = donnee.careStartDate.formatDate(),
                    endDate = donnee.careEndDate.formatDate(),
                    isAccepted = donnee.sendInvoice,
                    totalExpense = donnee.totalExpense,
                    techDetails = donnee.detailsTech,
                    famille = donnee.familleDecompte,
                    identifier = donnee.identifier,
                    label = donnee.label,
                    complementaryShare = donnee.complementaryShare,
                    reimbursementSS = donnee.reimbursementSS
                )
            }
            // Latest start date first
            .sortedWith(
                Comparator { o1, o2 ->
                    val startDate1 = dateFormatter.parse(o1.startDate)
                    // This relies on parse reading back the strings that format produced a few
                    // lines above.
                    val startDate2 = dateFormatter.parse(o2.startDate)

                    // The arguments are swapped to give descending order.
                    compareValues(startDate2, startDate1)
                }
            )

    /**
     * isAccepted is forced to true whatever sendInvoice holds.
     */
    fun toAcceptedDecompte(donnee: Donnee): FrozenDetailViewModel =
        donnee.run {
            FrozenDetailViewModel(
                beneficiary = beneficiary,
                startDate = careStartDate.formatDate(),
                endDate = careEndDate.formatDate(),
                isAccepted = true,
                totalExpense = totalExpense,
                techDetails = detailsTech,
                famille = familleDecompte,
                identifier = identifier,
                label = label,
                complementaryShare = complementaryShare,
                reimbursementSS = reimbursementSS
            )
        }

    // Orders by latest care end date first
    private class DonneeDateComparator : Comparator<Donnee> {
        override fun compare(o1: Donnee, o2: Donnee): Int {
            // The arguments are swapped, so the later end date sorts first.
            return compareValues(o2.careEndDate, o1.careEndDate)
        }
    }
}
