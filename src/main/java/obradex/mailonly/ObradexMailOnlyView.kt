/*
 * Contract by which the presenter hands the mail-only screen the view model it renders.
 */
package obradex.mailonly

import app.resources.PresenterMessageView
import eclaimingmodel.ObradexMailOnlyViewModel

interface ObradexMailOnlyView : PresenterMessageView<ObradexMailOnlyPresenter> {
    fun showViewModel(obradexMailOnlyViewModel: ObradexMailOnlyViewModel)
}
