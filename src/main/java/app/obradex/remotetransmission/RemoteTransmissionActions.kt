/*
 * User actions on the remote transmission screen, implemented by its presenter.
 */
package app.obradex.remotetransmission

interface RemoteTransmissionActions {

    fun openTeletransmission()

    fun toggleConsent()

    fun clearSelection()
}
