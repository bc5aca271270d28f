/*
 * Lets the presenter push the attestment model, the decompte to send and the detail view model to
 * the screen, with a button flag for the first two.
 */
package app.decompte.attestment

import app.attestment.AttestmentModel
import app.detail.FrozenDetailViewModel
import app.resources.PresenterMessageView
import com.selvivan.henner.core.decomptedegeles.common.model.kt.DecompteModified

interface AttestmentView : PresenterMessageView<AttestmentPresenter> {
    fun showAttestmentModel(
        attestmentModel: AttestmentModel,
        showValidationButton: Boolean
    )

    fun showDecompte(decompte: DecompteModified, isValidButtonEnabled: Boolean)

    fun showViewModel(viewModel: FrozenDetailViewModel)
}
