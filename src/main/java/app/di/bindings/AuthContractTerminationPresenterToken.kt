/*
 * Subclass of TypeReference with type argument ContractTerminationPresenter; empty body.
 */
package app.di.bindings

import app.contract.termination.ContractTerminationPresenter
import h8.TypeReference

class AuthContractTerminationPresenterToken : TypeReference<ContractTerminationPresenter>()
