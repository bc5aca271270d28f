package app.di.bindings

import app.contract.termination.ContractPresenter
import h8.y_2

/**
 * Type argument ContractPresenter; the class declares no members of its own.
 */
class ApiProviderContractPresenterToken : y_2<ContractPresenter>()
