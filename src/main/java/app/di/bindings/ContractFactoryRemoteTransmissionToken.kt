/*
 * Subclass of TypeReference with type argument RemoteTransmissionPresenterImpl; empty body.
 */
package app.di.bindings

import app.obradex.remotetransmission.RemoteTransmissionPresenterImpl
import h8.TypeReference

class ContractFactoryRemoteTransmissionToken : TypeReference<RemoteTransmissionPresenterImpl>()
