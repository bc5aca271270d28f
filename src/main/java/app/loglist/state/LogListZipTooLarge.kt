package app.loglist.state

import dallera.loglist.e_2

/**
 * Singleton result with no data: the zip itself was too large.
 */
object LogListZipTooLarge : e_2.a_2() {

    override fun toString(): String {
        return "log-list.zip is too large"
    }
}
