/*
 * Screen contract the presenter drives; it receives each new view model through renderViewModel
 * and displays it.
 */
package app.obradex.remotetransmission

import app.resources.PresenterMessageView
import remote.transmission.RemoteTransmissionViewModel

interface RemoteTransmissionView : PresenterMessageView<RemoteTransmissionPresenter> {

    fun renderViewModel(remoteTransmissionViewModel: RemoteTransmissionViewModel)
}
