/*
 * Contract through which the presenter hands the fragment the list to show.
 */
package jalvario.ui

import app.detail.FrozenDetailViewModel
import app.resources.PresenterMessageView

interface JalvaRioView : PresenterMessageView<JalvaRioPresenter> {
    fun showFrozenRefunds(frozenDetailViewModelList: List<FrozenDetailViewModel>)
}
