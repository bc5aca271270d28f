/*
 * Failure result for a log-list.json load error, keeping the exception and printing its stack
 * trace in toString.
 */
package app.loglist.state

import dallera.loglist.RawLogListResult

data class LogListJsonFailed(val exception: Exception) : RawLogListResult.Failure() {

    override fun toString(): String {
        return "log-list.json failed to load with ${exception.stackTraceToString()}"
    }
}
