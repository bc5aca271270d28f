package messaging

import com.selvivan.henner.core.models.AppSession

/**
 * Reads the selected beneficiary of the session on every call, so a change of beneficiary is seen
 * by the next fetch.
 */
class SessionConversationClient(private val sessionData: AppSession) : ConversationClient {

    override val conversationId: String?
        get() = sessionData.selectedBeneficiaryId
}
