package app.di.bindings

import app.contract.termination.TerminationView
import h8.y_2

/**
 * TerminationView token, first argument; ContractFactory uses TerminationView2 instead.
 */
class TerminationFactoryViewToken : y_2<TerminationView>()
