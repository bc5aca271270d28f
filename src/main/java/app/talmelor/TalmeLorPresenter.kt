/*
 * Operations the filter screen calls: setters stage form values, submitFilter validates and saves
 * them, and resetFilter clears the stored filter.
 */
package app.talmelor

import com.selvivan.android.mvp.BasePresenter

interface TalmeLorPresenter : BasePresenter {
    fun setEndDate(endDate: String, formatPattern: String)
    fun setBeneficiary(beneficiaryName: String)
    fun setStartDate(startDate: String, formatPattern: String)
    fun setCareFamily(healthCareType: String)
    fun setRefundSelected(isRefundSelected: Boolean)
    fun submitFilter()
    fun resetFilter()
    fun setRefundCountId(refundCountId: Int?)
}
