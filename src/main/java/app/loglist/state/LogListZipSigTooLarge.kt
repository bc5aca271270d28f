/*
 * Fixed failure result for a log-list.zip whose log-list.sig entry is too large.
 */
package app.loglist.state

import dallera.loglist.RawLogListResult

object LogListZipSigTooLarge : RawLogListResult.Failure() {

    override fun toString(): String {
        return "log-list.zip contains too large log-list.sig file"
    }
}
