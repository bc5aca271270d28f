/*
 * Subclass of TypeReference with type argument ContractPresenter; declares nothing else.
 */
package app.di.bindings

import app.contract.termination.ContractPresenter
import h8.TypeReference

class ApiProviderContractPresenterToken : TypeReference<ContractPresenter>()
