/*
 * Subclass of TypeReference with type argument ProfilePresenter; empty body.
 */
package app.di.bindings

import app.contract.termination.ProfilePresenter
import h8.TypeReference

class TerminationFactoryProfilePresenterToken : TypeReference<ProfilePresenter>()
