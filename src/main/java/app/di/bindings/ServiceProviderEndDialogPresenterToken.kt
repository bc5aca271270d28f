package app.di.bindings

import obradex.dialog.ObradexEndDialogPresenterImpl
import h8.TypeReference

/**
 * Type argument ObradexEndDialogPresenterImpl; CoreServicesEndDialogPresenterToken carries
 * ObradexEndDialogPresenter.
 */
internal class ServiceProviderEndDialogPresenterToken : TypeReference<ObradexEndDialogPresenterImpl>()
