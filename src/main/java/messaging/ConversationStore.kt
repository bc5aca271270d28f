package messaging

import com.selvivan.henner.core.models.messaging.Conversation

/**
 * Keeps the member's conversations once they are fetched, for the screens that list them.
 */
interface ConversationStore {

    /**
     * The last fetched conversations; empty before the first fetch.
     */
    var conversations: List<Conversation>

    /**
     * Unread messages over all stored conversations.
     */
    val unreadCount: Int

    /**
     * Drops the conversation with this id, after the server has deleted it.
     */
    fun remove(conversationId: Long)
}
