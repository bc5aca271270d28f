package di

/**
 * The login screen as its flows report to it: the member is authenticated and loaded, or the app
 * must restart to reload its data (language change).
 */
interface ActivityCallback {
    fun onAuthentCompleted()
    fun restartApp()
}
