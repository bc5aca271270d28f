package app.callbacks

/**
 * Tags the screen the member is looking at (AnalyticsScreen.screenName). The three names are
 * the same call.
 */
interface InAppTagController {

    fun tagScreen(screenName: String)

    fun trackScreen(screenName: String) = tagScreen(screenName)

    fun sendScreenTag(screenName: String) = tagScreen(screenName)
}
