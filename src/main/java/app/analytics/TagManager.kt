/*
 * The contract every tracking class here calls to send events and screen views.
 */
package app.analytics

interface TagManager {
    fun sendEvent(vararg events: String)
    fun sendScreen(screenName: String)
}
