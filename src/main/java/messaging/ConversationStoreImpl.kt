package messaging

import com.selvivan.henner.core.models.messaging.Conversation

/**
 * In-memory store: the list lives as long as the app process.
 */
class ConversationStoreImpl : ConversationStore {

    override var conversations: List<Conversation> = emptyList()

    override val unreadCount: Int
        get() = conversations.sumOf { conversation -> conversation.messages.orEmpty().count { !it.isRead } }

    override fun remove(conversationId: Long) {
        conversations = conversations.filter { it.id != conversationId }
    }
}
