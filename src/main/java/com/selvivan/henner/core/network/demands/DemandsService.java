/*
 * Two Retrofit routes that take the same authenticated envelope around a BasicForm and expect the
 * same response type, so one form object can go to either.
 */
package com.selvivan.henner.core.network.demands;

import com.selvivan.henner.core.models.forms.BasicForm;
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest;
import com.selvivan.henner.core.network.response.HennerNetResponse;
import com.selvivan.henner.core.network.response.MyDemandsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Sends the forms of the demands screen: a demand (event form) or a message.
 */
public interface DemandsService {

  /**
   * Posts under demandes/; sendMessage sends the identical body type under messagerie/, so only
   * the route tells the two apart.
   */
  @POST("{apiPath}/demandes/envoyer-message")
  Call<HennerNetResponse<MyDemandsResponse>> sendDemandeMessage(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<BasicForm> request);

  @POST("{apiPath}/messagerie/envoyer-message")
  Call<HennerNetResponse<MyDemandsResponse>> sendMessage(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<BasicForm> request);
}
