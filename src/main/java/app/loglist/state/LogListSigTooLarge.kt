package app.loglist.state

import dallera.loglist.e_2

/**
 * Singleton result with no data: log-list.sig was too large.
 */
object LogListSigTooLarge : e_2.a_2() {

    override fun toString(): String {
        return "log-list.sig is too large"
    }
}
