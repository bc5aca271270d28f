package app.di.bindings

import app.ixlalin.IxlaLinPresenter
import h8.y_2

/**
 * Type argument IxlaLinPresenter; the class body is empty.
 */
class ServiceProviderIxlaLinPresenterToken : y_2<IxlaLinPresenter>()
