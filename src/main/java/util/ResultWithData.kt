package util

import android.app.Application

/**
 * Holds the application once it is created, for code that has no context of its own.
 */
object ResultWithData {

    lateinit var application: Application
        private set

    fun init(application: Application) {
        this.application = application
    }
}
