package app.di.bindings

import app.contract.termination.ProfilePresenter
import h8.y_2

/**
 * Type argument ProfilePresenter from app.contract.termination; the body is empty.
 */
class TerminationFactoryProfilePresenterToken : y_2<ProfilePresenter>()
