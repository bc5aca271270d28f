package app.loglist.state

import l2.c_2
import dallera.loglist.e_2

/**
 * Zip load failure; the exception is private and appears only through toString.
 */
data class LogListZipFailed(private val exception: Exception) : e_2.a_2() {

    override fun toString(): String {
        return "log-list.zip failed to load with ${c_2.a(exception)}"
    }
}
