/*
 * Type argument TerminationPresenter, the type TerminationFactory builds; empty body.
 */
package app.di.bindings

import app.contract.termination.TerminationPresenter
import h8.TypeReference

class FeatureFlagsTerminationPresenterToken : TypeReference<TerminationPresenter>()
