/*
 * Type argument DecompteDetailsPresenterImpl.FactoryParameters, the type ContextFactory takes as
 * input.
 */
package app.di.bindings

import decompte.details.DecompteDetailsPresenterImpl.FactoryParameters
import h8.TypeReference

class ContractFactoryDecompteParametersToken : TypeReference<FactoryParameters>()
