/*
 * Screen contract the presenter uses to render the filter criteria.
 */
package app.talmelor

import app.refund.search.SearchCriteria
import app.resources.PresenterMessageView

interface TalmeLorView : PresenterMessageView<TalmeLorPresenter> {

    fun showViewModel(talmeLorViewModel: SearchCriteria)
}
