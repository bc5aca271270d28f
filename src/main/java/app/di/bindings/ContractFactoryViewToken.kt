package app.di.bindings

import app.contract.termination.TerminationView2
import h8.y_2

/**
 * TerminationView2 token, first ContractTerminationPresenter argument in ContractFactory.
 */
class ContractFactoryViewToken : y_2<TerminationView2>()
