package app.di.bindings

import obradex.dialog.ObradexEndDialogPresenterImpl
import h8.y_2

/**
 * Type argument ObradexEndDialogPresenterImpl; CoreServicesEndDialogPresenterToken carries
 * ObradexEndDialogPresenter.
 */
internal class ServiceProviderEndDialogPresenterToken : y_2<ObradexEndDialogPresenterImpl>()
