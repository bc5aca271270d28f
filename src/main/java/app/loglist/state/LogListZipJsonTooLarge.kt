package app.loglist.state

import dallera.loglist.e_2

/**
 * Singleton result: the log-list.json entry inside the zip was too large.
 */
object LogListZipJsonTooLarge : e_2.a_2() {

    override fun toString(): String {
        return "log-list.zip contains too large log-list.json file"
    }
}
