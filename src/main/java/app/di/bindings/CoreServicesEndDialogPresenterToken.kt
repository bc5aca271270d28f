package app.di.bindings

import obradex.dialog.ObradexEndDialogPresenter
import h8.TypeReference

/**
 * Empty subclass whose only content is the ObradexEndDialogPresenter type argument.
 */
class CoreServicesEndDialogPresenterToken : TypeReference<ObradexEndDialogPresenter>()
