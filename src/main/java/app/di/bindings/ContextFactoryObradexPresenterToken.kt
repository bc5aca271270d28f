package app.di.bindings

import obradex.presenter.ObradexPresenter
import h8.y_2

/**
 * ObradexPresenter token, third DecompteDetailsPresenterImpl argument in ContextFactory.
 */
class ContextFactoryObradexPresenterToken : y_2<ObradexPresenter>()
