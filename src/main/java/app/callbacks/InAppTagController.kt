package app.callbacks

/**
 * Tags the screens the member opens for the in-app tracking; the three names are the same call.
 */
interface InAppTagController {

    fun tagScreen(screenName: String)

    fun sendScreenTag(screenName: String)

    fun trackScreen(screenName: String)
}
