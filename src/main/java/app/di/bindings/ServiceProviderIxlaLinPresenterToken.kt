package app.di.bindings

import app.ixlalin.IxlaLinPresenter
import h8.TypeReference

/**
 * Type argument IxlaLinPresenter; the class body is empty.
 */
class ServiceProviderIxlaLinPresenterToken : TypeReference<IxlaLinPresenter>()
