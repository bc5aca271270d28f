/*
 * Callback that receives a sent message text together with an enabled flag.
 */
package app.conversation.listener

interface ConversationListener {
    fun onMessageSent(message: String, isEnabled: Boolean)
}
