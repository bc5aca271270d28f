package app.di.bindings

import app.obradex.remotetransmission.RemoteTransmissionPresenterImpl
import h8.y_2

/**
 * Type argument RemoteTransmissionPresenterImpl; the subclass body is empty.
 */
class ContractFactoryRemoteTransmissionToken : y_2<RemoteTransmissionPresenterImpl>()
