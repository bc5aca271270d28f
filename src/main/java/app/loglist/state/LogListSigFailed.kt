package app.loglist.state

import l2.c_2
import dallera.loglist.e_2

/**
 * Result used when log-list.sig cannot be loaded; it keeps the causing exception.
 */
data class LogListSigFailed(val exception: Exception) : e_2.a_2() {

    override fun toString(): String {
        return "log-list.sig failed to load with ${c_2.a(exception)}"
    }
}
