package app.di.bindings

import obradex.dialog.ObradexEndDialogPresenter
import h8.y_2

/**
 * Empty subclass whose only content is the ObradexEndDialogPresenter type argument.
 */
class CoreServicesEndDialogPresenterToken : y_2<ObradexEndDialogPresenter>()
