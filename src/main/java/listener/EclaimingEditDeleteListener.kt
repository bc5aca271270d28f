package listener

/**
 * The edit and delete buttons of an e-claim's details.
 */
interface EclaimingEditDeleteListener {
    fun onEditObradex()
    fun onCancelObradex()
}
