package app.loglist.state

/**
 * Outcome of checking the log list against its signature.
 */
sealed class SignatureResult {

    /**
     * The signature does not verify the log list.
     */
    open class Invalid : SignatureResult()
}
