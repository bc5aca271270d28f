/*
 * TerminationView2 token, first ContractTerminationPresenter argument in ContractFactory.
 */
package app.di.bindings

import app.contract.termination.TerminationView2
import h8.TypeReference

class ContractFactoryViewToken : TypeReference<TerminationView2>()
