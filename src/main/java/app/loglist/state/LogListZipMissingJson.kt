package app.loglist.state

import dallera.loglist.e_2

/**
 * Singleton result: the zip held no log-list.json entry.
 */
object LogListZipMissingJson : e_2.a_2() {

    override fun toString(): String {
        return "log-list.zip missing log-list.json file"
    }
}
