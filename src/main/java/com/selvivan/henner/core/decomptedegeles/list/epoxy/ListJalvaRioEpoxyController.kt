/*
 * Builds one JalvaRioEpoxyModel per entry of decompteDegelViewModelList, in the list's own order,
 * with each id taken from the entry's hashCode. The list is lateinit, so it must be assigned
 * before buildModels runs; reading it earlier throws UninitializedPropertyAccessException. An
 * empty list adds no rows.
 */
package com.selvivan.henner.core.decomptedegeles.list.epoxy

import com.airbnb.epoxy.EpoxyController
import app.detail.FrozenDetailViewModel
import jalvario.ui.JalvaRioItemClickListener

class ListJalvaRioEpoxyController(private val listener: JalvaRioItemClickListener) : EpoxyController() {

    lateinit var decompteDegelViewModelList : List<FrozenDetailViewModel>
    override fun buildModels() {
        if (decompteDegelViewModelList.isNotEmpty()) {
            for (decompteDegelViewModel in decompteDegelViewModelList) {
                JalvaRioEpoxyModel(decompteDegelViewModel, listener).id(decompteDegelViewModel.hashCode().toLong()).addTo(this)
            }
            decompteDegelViewModelList.sortedWith(ReverseOrderComparator())
        }
    }

    // Orders by end date, descending
    class ReverseOrderComparator : Comparator<FrozenDetailViewModel> {
        /**
         * The arguments are swapped, so a later endDate compares as smaller and sorts first.
         */
        override fun compare(lhs: FrozenDetailViewModel, rhs: FrozenDetailViewModel): Int {
            return compareValues(rhs.endDate, lhs.endDate)
        }
    }
}
