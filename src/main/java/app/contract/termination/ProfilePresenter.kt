package app.contract.termination

import com.selvivan.android.mvp.BasePresenter
import com.selvivan.henner.core.models.user.CoveredRisk
import com.selvivan.henner.core.models.user.TerminationReason

/**
 * The beneficiary accessors are typed as TerminationReason and the address accessors as
 * CoveredRisk. Both getters are nullable.
 */
interface ProfilePresenter : BasePresenter {
    fun getCurrentBeneficiary(): TerminationReason?

    var mobilePhone: String?

    fun save()

    fun setAddress(address: CoveredRisk)

    fun setCurrentBeneficiary(beneficiary: TerminationReason)

    fun setEmail(email: String)

    fun getAddress(): CoveredRisk?

    fun setBirthDate(dayOfMonth: Int, month: Int, year: Int)
}
