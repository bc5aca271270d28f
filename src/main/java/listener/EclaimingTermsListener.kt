package listener

/**
 * Receives the state of the terms checkbox of the e-claim screens.
 */
interface EclaimingTermsListener {
    fun onTermsChecked(isChecked: Boolean)
}
