package app.conversation

import app.network.error.ResponseStateMapper
import com.selvivan.henner.core.models.LoadingState
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.models.UiState
import com.selvivan.henner.core.models.messaging.Conversation
import com.selvivan.henner.core.network.ConversationApi
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest
import io.reactivex.Observable
import messaging.ConversationClient
import messaging.ConversationStore

/**
 * Passes ConversationStore and ConversationClient members through to the injected ones, so
 * callers can use this repository for both.
 */
class ConversationRepository(
    private val conversationApi: ConversationApi,
    private val networkResultHandler: ResponseStateMapper,
    private val userInformationProvider: ConversationStore,
    private val settingsProvider: ConversationClient
) : ConversationStore by userInformationProvider, ConversationClient by settingsProvider {

    /**
     * Fetches the conversations (messagerie/recuperer-conversations) and keeps a successful
     * result in the store. Starts with a loading state.
     */
    fun fetchConversations(): Observable<UiState<List<Conversation>>> =
        conversationApi.getConversations(GenericAuthenticatedRequest(conversationId))
            .map { networkResultHandler.mapListResult(it) }
            .map { networkResultHandler.mapListState(it) }
            .doOnNext { if (it is SuccessState) conversations = it.data }
            .startWith(LoadingState())
}
