/*
 * Fixed failure result reported when log-list.zip itself exceeds its allowed size.
 */
package app.loglist.state

import dallera.loglist.RawLogListResult

object LogListZipTooLarge : RawLogListResult.Failure() {

    override fun toString(): String {
        return "log-list.zip is too large"
    }
}
