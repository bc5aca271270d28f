/*
 * Failure result for a log-list.sig load error, keeping the exception and printing its stack trace
 * in toString.
 */
package app.loglist.state

import dallera.loglist.RawLogListResult

data class LogListSigFailed(val exception: Exception) : RawLogListResult.Failure() {

    override fun toString(): String {
        return "log-list.sig failed to load with ${exception.stackTraceToString()}"
    }
}
