package app.di.bindings

import app.obradex.form.ObradexFormPresenter2
import h8.TypeReference

/**
 * Type argument ObradexFormPresenter2; the subclass declares nothing else.
 */
class TerminationFactoryObradexFormToken : TypeReference<ObradexFormPresenter2>()
