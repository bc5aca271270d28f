/*
 * Declares one Retrofit POST that sends an authenticated String payload and gets conversations
 * back inside the shared list envelope.
 */
package com.selvivan.henner.core.network

import com.selvivan.henner.core.models.messaging.Conversation
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest
import com.selvivan.henner.core.network.response.HennerNetListResponse
import io.reactivex.Observable
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * /messagerie API
 */
interface ConversationApi {

    /**
     * Result delivers transport failures as emitted values, not as stream errors.
     */
    @POST("messagerie/recuperer-conversations")
    fun getConversations(@Body authReq: GenericAuthenticatedRequest<String>): Observable<Result<HennerNetListResponse<Conversation>>>
}
