package app.di.bindings

import app.contract.termination.TerminationPresenter
import h8.y_2

/**
 * Type argument TerminationPresenter, the same type TerminationFactory builds.
 */
class FeatureFlagsTerminationPresenterToken : y_2<TerminationPresenter>()
