package app.di.bindings

import obradex.presenter.ObradexPresenter
import h8.y_2

/**
 * ObradexPresenter token, ninth argument to RefundListPresenter2 in RefundListProvider.
 */
class RefundListObradexPresenterToken : y_2<ObradexPresenter>()
