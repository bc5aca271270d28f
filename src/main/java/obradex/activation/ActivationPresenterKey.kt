package obradex.activation

import h8.y_2

/**
 * Used by ActivationStepFragment to resolve its presenter from the injector.
 */
class ActivationPresenterKey : y_2<ActivationPresenter>()
