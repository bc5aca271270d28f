package app.di.bindings

import decompte.details.DecompteDetailsPresenterImpl.FactoryParameters
import h8.y_2

/**
 * Type argument is DecompteDetailsPresenterImpl.FactoryParameters, the parameter ContextFactory
 * takes.
 */
class ContractFactoryDecompteParametersToken : y_2<FactoryParameters>()
