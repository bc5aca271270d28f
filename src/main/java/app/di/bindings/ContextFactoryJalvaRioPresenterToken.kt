package app.di.bindings

import jalvario.ui.JalvaRioPresenter
import h8.y_2

/**
 * Type argument JalvaRioPresenter, while ApiProvider returns JalvaRioPresenterImpl.
 */
class ContextFactoryJalvaRioPresenterToken : y_2<JalvaRioPresenter>()
