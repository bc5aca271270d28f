/*
 * View contract for beneficiary selection: it receives the check models to display and the
 * listener that gets each check change.
 */
package obradex.beneficiary

import app.resources.PresenterMessageView
import app.conversation.listener.ConversationListener as BeneficiaryCheckListener
import obradex.model.ObradexBeneficiaryCheckViewModel

interface ObradexBeneficiaryView : PresenterMessageView<ObradexBeneficiaryPresenter> {

    fun showBeneficiaries(beneficiaryCheckModels: List<ObradexBeneficiaryCheckViewModel>, listener: BeneficiaryCheckListener)
}
