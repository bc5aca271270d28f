package messaging

/**
 * Who the conversations are fetched for.
 */
interface ConversationClient {

    /**
     * The beneficiary the conversations belong to, sent as the request data; null without a
     * session.
     */
    val conversationId: String?
}
