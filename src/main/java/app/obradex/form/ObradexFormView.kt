/*
 * Contract the form presenter drives: one call renders the whole form with its country and
 * validate-button flags, and the others report input or invoice errors.
 */
package app.obradex.form

import model.ObradexFormViewModel as FormViewModel
import app.resources.PresenterMessageView

interface ObradexFormView : PresenterMessageView<ObradexFormPresenter> {

    fun showForm(obradexFormViewModel: FormViewModel, showCountry: Boolean, validateButtonEnabled: Boolean)

    fun showCodeError()

    fun showDateError()

    fun showAmountError()

    fun showMissingProofError()

    fun showInvalidFieldsError()

    fun showInvalidFieldsAndMissingProofError()

}
