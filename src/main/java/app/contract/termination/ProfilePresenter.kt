package app.contract.termination

import com.selvivan.android.mvp.BasePresenter
import com.selvivan.henner.core.models.user.CoveredRisk
import com.selvivan.henner.core.models.user.TerminationReason

/**
 * The beneficiary accessors are typed as TerminationReason and the address accessors as
 * CoveredRisk. Both getters are nullable. The free-text reason is read as otherReason and written
 * through setPhoneNumber.
 */
interface ProfilePresenter : BasePresenter {
    var currentBeneficiary: TerminationReason?

    val otherReason: String?

    fun setPhoneNumber(value: String?)

    fun save()

    var address: CoveredRisk?

    var email: String?

    fun setBirthDate(year: Int, month: Int, day_of_month: Int)
}
