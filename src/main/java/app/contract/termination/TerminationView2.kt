package app.contract.termination

import app.resources.PresenterMessageView
import com.selvivan.henner.core.models.user.TerminationReason

/**
 * The termination form as its presenter drives it: the member's details with the contract and
 * what was already chosen, then each date picked, already formatted.
 */
interface TerminationView2 : PresenterMessageView<ProfilePresenter> {
    fun showBeneficiaryDetails(
        lastName: String,
        firstName: String,
        contractNumber: String,
        email: String?,
        currentBeneficiary: TerminationReason?,
        address: String?,
    )

    fun showDate(dateStr: String)
}
