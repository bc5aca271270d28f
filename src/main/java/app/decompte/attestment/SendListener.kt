/*
 * Callback for the send action, which the fragment forwards to the presenter.
 */
package app.decompte.attestment

interface SendListener {
    fun onSendClicked()
}
