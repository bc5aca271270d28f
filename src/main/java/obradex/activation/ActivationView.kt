package obradex.activation

import app.resources.PresenterMessageView
import obradex.activation.model.ObradexBeneficiary

/**
 * The fragment shows a blank obradexThreshold as the no-threshold message.
 */
interface ActivationView : PresenterMessageView<ActivationPresenter> {

    /**
     * Display beneficiaries list
     */
    fun showBeneficiaries(beneficiaries: List<ObradexBeneficiary>)

    /**
     * Display obradex threshold
     */
    fun showThreshold(deactivatable: Boolean, obradexThreshold: String)
}
