package app.di.bindings

import obradex.activation.ObradexActivationPresenter
import h8.y_2

/**
 * Type argument ObradexActivationPresenter; no members added to the subclass.
 */
class FeatureFlagsActivationPresenterToken : y_2<ObradexActivationPresenter>()
