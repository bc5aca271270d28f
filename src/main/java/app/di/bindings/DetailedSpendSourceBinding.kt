package app.di.bindings

import app.obradex.detail.ObradexDetailPresenter
import h8.TypeReference

/**
 * Singleton type key whose generic argument is ObradexDetailPresenter.
 */
public object DetailedSpendSourceBinding : TypeReference<ObradexDetailPresenter>()
