package app.di.bindings

import app.ixlalin.IxlaLinPresenter.DecompteFactoryParams
import h8.TypeReference

/**
 * Type argument is the nested class IxlaLinPresenter.DecompteFactoryParams.
 */
class ContextFactoryDecompteParamsToken : TypeReference<DecompteFactoryParams>()
