package activation

/**
 * Receives a tap on a beneficiary whose teletransmission is not active, to ask for its activation.
 */
interface EclaimingActivationListener {
    fun openTeletransmission()
}
