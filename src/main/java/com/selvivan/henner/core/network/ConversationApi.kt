package com.selvivan.henner.core.network

import com.selvivan.henner.core.models.messaging.Conversation
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest
import com.selvivan.henner.core.network.response.HennerNetListResponse
import mh.g_2
import re.d_2
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * /messagerie API
 */
interface ConversationApi {

    /**
     * Uses POST even for fetching, as the authenticated request wrapper has to travel in the body.
     */
    @POST("messagerie/recuperer-conversations")
    fun getConversations(@Body authReq: GenericAuthenticatedRequest<String>): g_2<d_2<HennerNetListResponse<Conversation>>>
}
