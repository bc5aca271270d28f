package dallera.loglist

sealed class RawLogListResult {

    /**
     * Represents a failure to get the log list.
     */
    open class Failure : RawLogListResult()

    /**
     * Represents a successfully fetched log list and its signature.
     */
    data class Success(
        val logList: ByteArray,
        val signature: ByteArray
    ) : RawLogListResult() {

        // Compares the byte arrays by content
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing javaClass means an instance of any other class, including a subclass,
            // never equals a Success.
            if (javaClass != other?.javaClass) return false

            other as Success

            if (!logList.contentEquals(other.logList)) return false
            if (!signature.contentEquals(other.signature)) return false

            return true
        }

        override fun hashCode(): Int {
            // Built from content hashes so arrays with equal bytes give equal hashes, matching
            // equals.
            return logList.contentHashCode() * 31 + signature.contentHashCode()
        }
    }
}
