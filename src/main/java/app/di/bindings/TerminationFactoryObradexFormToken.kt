package app.di.bindings

import app.obradex.form.ObradexFormPresenter2
import h8.y_2

/**
 * Type argument ObradexFormPresenter2; the subclass declares nothing else.
 */
class TerminationFactoryObradexFormToken : y_2<ObradexFormPresenter2>()
