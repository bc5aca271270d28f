package dallera.loglist

/**
 * A source of a log list
 */
interface LogListSource {
    /**
     * Fetches the log list.
     *
     * @return the log list
     */
    suspend fun fetchLogList(): ByteArray

    /**
     * Fetches the signature of the log list.
     *
     * @return the signature of the log list
     */
    suspend fun fetchSignature(): ByteArray

    /**
     * Fetches the log servers.
     *
     * @return the log servers
     */
    suspend fun fetchLogServers(): ByteArray
}
