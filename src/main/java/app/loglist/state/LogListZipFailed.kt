/*
 * Failure result for a log-list.zip load error; the exception stays private and appears only
 * through toString.
 */
package app.loglist.state

import dallera.loglist.RawLogListResult

data class LogListZipFailed(private val exception: Exception) : RawLogListResult.Failure() {

    override fun toString(): String {
        return "log-list.zip failed to load with ${exception.stackTraceToString()}"
    }
}
