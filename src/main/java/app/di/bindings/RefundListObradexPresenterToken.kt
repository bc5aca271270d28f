package app.di.bindings

import obradex.presenter.ObradexPresenter
import h8.TypeReference

/**
 * ObradexPresenter token, ninth argument to RefundListPresenter2 in RefundListProvider.
 */
class RefundListObradexPresenterToken : TypeReference<ObradexPresenter>()
