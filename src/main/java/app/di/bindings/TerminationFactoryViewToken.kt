/*
 * TerminationView token, first TerminationPresenter argument in TerminationFactory.
 */
package app.di.bindings

import app.contract.termination.TerminationView
import h8.TypeReference

class TerminationFactoryViewToken : TypeReference<TerminationView>()
