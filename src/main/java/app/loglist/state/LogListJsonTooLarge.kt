package app.loglist.state

import dallera.loglist.e_2

/**
 * Singleton result with no data: log-list.json was too large.
 */
object LogListJsonTooLarge : e_2.a_2() {

    override fun toString(): String {
        return "log-list.json is too large"
    }
}
