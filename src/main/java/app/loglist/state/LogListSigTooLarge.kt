/*
 * Fixed failure result reported when log-list.sig exceeds its allowed size.
 */
package app.loglist.state

import dallera.loglist.RawLogListResult

object LogListSigTooLarge : RawLogListResult.Failure() {

    override fun toString(): String {
        return "log-list.sig is too large"
    }
}
