package app.di.bindings

import jalvario.ui.JalvaRioPresenter
import h8.TypeReference

/**
 * Type argument JalvaRioPresenter, while ApiProvider returns JalvaRioPresenterImpl.
 */
class ContextFactoryJalvaRioPresenterToken : TypeReference<JalvaRioPresenter>()
