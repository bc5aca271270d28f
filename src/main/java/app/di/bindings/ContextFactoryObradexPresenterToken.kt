package app.di.bindings

import obradex.presenter.ObradexPresenter
import h8.TypeReference

/**
 * ObradexPresenter token, third DecompteDetailsPresenterImpl argument in ContextFactory.
 */
class ContextFactoryObradexPresenterToken : TypeReference<ObradexPresenter>()
