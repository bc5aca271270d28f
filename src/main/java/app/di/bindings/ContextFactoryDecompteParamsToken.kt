package app.di.bindings

import app.ixlalin.IxlaLinPresenter.DecompteFactoryParams
import h8.y_2

/**
 * Type argument is the nested class IxlaLinPresenter.DecompteFactoryParams.
 */
class ContextFactoryDecompteParamsToken : y_2<DecompteFactoryParams>()
