package app.loglist.state

import dallera.loglist.e_2

/**
 * Singleton result: the zip held no log-list.sig entry.
 */
object LogListZipMissingSig : e_2.a_2() {

    override fun toString(): String {
        return "log-list.zip missing log-list.sig file"
    }
}
