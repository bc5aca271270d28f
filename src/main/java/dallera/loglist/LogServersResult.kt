package dallera.loglist

/**
 * Sealed, so a `when` over a result covers Invalid and Valid.
 */
sealed class LogServersResult {

    /**
     * Represents an invalid result, this means that the provided list is not valid.
     */
    open class Invalid : LogServersResult()

    /**
     * Represents all log servers in a valid list
     */
    data class Valid(val servers: List<LogServer>) : LogServersResult()
}
