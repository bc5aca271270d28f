/*
 * View contract that also shows a loaded decompte's detail view model.
 */
package decompte.details

import app.detail.FrozenDetailViewModel
import app.resources.PresenterMessageView

interface DecompteDetailsView : PresenterMessageView<DecompteDetailsPresenter> {

    fun showDecompte(viewModel: FrozenDetailViewModel)
}
