package app.di.bindings

import app.contract.termination.ContractTerminationPresenter
import h8.y_2

/**
 * Type argument ContractTerminationPresenter, the same type ContractFactory builds.
 */
class AuthContractTerminationPresenterToken : y_2<ContractTerminationPresenter>()
