/*
 * Fixed failure result for a log-list.zip that has no log-list.json entry.
 */
package app.loglist.state

import dallera.loglist.RawLogListResult

object LogListZipMissingJson : RawLogListResult.Failure() {

    override fun toString(): String {
        return "log-list.zip missing log-list.json file"
    }
}
