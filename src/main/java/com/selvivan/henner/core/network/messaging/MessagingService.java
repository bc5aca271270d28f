/*
 * Retrofit routes for the message box, each posting an authenticated envelope to a path under
 * backendRootUrl/messagerie. Listing conversations takes a String payload and returns a list
 * wrapper; the three per-message routes share GenericMessageRequest as their payload.
 */
package com.selvivan.henner.core.network.messaging;

import com.selvivan.henner.core.models.messaging.Attachment;
import com.selvivan.henner.core.models.messaging.Conversation;
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest;
import com.selvivan.henner.core.network.request.GenericMessageRequest;
import com.selvivan.henner.core.network.response.HennerNetListResponse;
import com.selvivan.henner.core.network.response.HennerNetResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Conversations of the member's message box.
 */
public interface MessagingService {

  @POST("{apiPath}/messagerie/recuperer-conversations")
  Call<HennerNetListResponse<Conversation>> getConversations(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<String> request);

  /**
   * Returns a wrapper around a plain String, as deleteConversation does; getAttachment is the only
   * per-message route that returns a typed model.
   */
  @POST("{apiPath}/messagerie/marquer-message-lu")
  Call<HennerNetResponse<String>> setMessageAsRead(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<GenericMessageRequest> request);

  @POST("{apiPath}/messagerie/supprimer-message")
  Call<HennerNetResponse<String>> deleteConversation(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<GenericMessageRequest> request);

  /**
   * Fetches one attachment as an Attachment model, using the same message payload type that
   * marking and deleting take.
   */
  @POST("{apiPath}/messagerie/recuperer-piece-jointe")
  Call<HennerNetResponse<Attachment>> getAttachment(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<GenericMessageRequest> request);
}
