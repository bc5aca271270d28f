/*
 * Callbacks a beneficiary screen implements so the presenter can hand over loaded details, card
 * mode results and error messages.
 */
package app.insurance

import app.resources.PresenterMessageView
import com.selvivan.henner.core.network.response.BeneficiaryDetailsResponse
import com.selvivan.henner.core.network.response.InsuranceCardSendModeResponse

interface BeneficiaryView : PresenterMessageView<BeneficiaryPresenter> {

    fun onDetailsLoaded(response: BeneficiaryDetailsResponse?)
    fun onDetailsError(message: String)

    /**
     * Mode is returned along with the result, so the screen knows which mode was sent.
     */
    fun onSendModeLoaded(response: InsuranceCardSendModeResponse?, message: String, mode: String)
    fun onSendModeError(message: String)
}
