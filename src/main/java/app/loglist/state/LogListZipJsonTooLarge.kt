/*
 * Fixed failure result for a log-list.zip whose log-list.json entry is too large.
 */
package app.loglist.state

import dallera.loglist.RawLogListResult

object LogListZipJsonTooLarge : RawLogListResult.Failure() {

    override fun toString(): String {
        return "log-list.zip contains too large log-list.json file"
    }
}
