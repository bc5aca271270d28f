/*
 * Fixed failure result for a log-list.zip that has no log-list.sig entry.
 */
package app.loglist.state

import dallera.loglist.RawLogListResult

object LogListZipMissingSig : RawLogListResult.Failure() {

    override fun toString(): String {
        return "log-list.zip missing log-list.sig file"
    }
}
