package app.di.bindings

import obradex.activation.ObradexActivationPresenter
import h8.TypeReference

/**
 * Type argument ObradexActivationPresenter; no members added to the subclass.
 */
class FeatureFlagsActivationPresenterToken : TypeReference<ObradexActivationPresenter>()
