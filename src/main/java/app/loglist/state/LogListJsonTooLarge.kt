/*
 * Fixed failure result reported when log-list.json exceeds its allowed size.
 */
package app.loglist.state

import dallera.loglist.RawLogListResult

object LogListJsonTooLarge : RawLogListResult.Failure() {

    override fun toString(): String {
        return "log-list.json is too large"
    }
}
